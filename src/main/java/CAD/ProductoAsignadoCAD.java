/*
 * Manages PRODUCTO_ORDEN rows, the quantities of products assigned to an order, and keeps
 * PRODUCTO.CANTIDAD, the remaining stock, moving in step with them. Reads join each row to
 * PRODUCTO for its name, price and stock. insertar checks stock before inserting a row and
 * subtracting its quantity, modificar applies a signed change to both the row and the stock, and
 * eliminar gives the row's quantity back to stock before deleting it. Each method opens its own
 * Conn and closes it in a finally block.
 */
package CAD;

import DTO.ProductoAsignado;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ProductoAsignadoCAD {
    
     /**
      * Lists the rows of one order; PRODUCTO.CANTIDAD is aliased STOCK so it is not confused with
      * the row's own CANTIDAD. Failures are printed and the list built so far is returned, not
      * thrown.
      */
     public List<ProductoAsignado> getTodos(int orden) throws Exception {
        List<ProductoAsignado> productoAsignados = new ArrayList<ProductoAsignado>();
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT PRODUCTO_ORDEN.ID, PRODUCTO_ORDEN.PRODUCTO_ID, PRODUCTO_ORDEN.CANTIDAD, PRODUCTO_ORDEN.ORDEN_ID, PRODUCTO.NOMBRE, PRODUCTO.PRECIO, PRODUCTO.CANTIDAD AS STOCK  FROM PRODUCTO_ORDEN, PRODUCTO  WHERE PRODUCTO_ORDEN.ORDEN_ID=? AND PRODUCTO_ORDEN.PRODUCTO_ID = PRODUCTO.ID ORDER BY ID ASC");
            query.setInt(1, orden);
            ResultSet result = query.executeQuery();
            
          
              while(result.next()) {
                  // Arguments go positionally as ID, PRODUCTO_ID, NOMBRE, ORDEN_ID, CANTIDAD,
                  // PRECIO read as float, STOCK.
                  ProductoAsignado productoAsignado  = new ProductoAsignado(
                        result.getInt("ID"),
                        result.getInt("PRODUCTO_ID"),
                        result.getString("NOMBRE"),
                        result.getInt("ORDEN_ID"),
                        result.getInt("CANTIDAD"),
                        result.getFloat("PRECIO"),
                        result.getInt("STOCK")
                );
                productoAsignados.add(productoAsignado);
             
               
            }
            
        } catch (Exception e) {
            System.out.println("ERROR OBTENIENDO PRODUCTO_ORDENES " + e);
        } finally {
            connection.Close();
        }
        return productoAsignados;
     }
     
     /**
      * Returns 0 after inserting the row and subtracting its quantity from stock; when stock is
      * short nothing is written and it returns the stock on hand, or -1 if that is 0. Example:
      * stock 5 and request 8 gives 5; stock 0 and request 3 gives -1; stock 5 and request 5
      * inserts, leaves stock 0 and gives 0.
      */
     public int insertar(ProductoAsignado productoAsignado) throws Exception {
         int insertado = 0;
        Conn connection = new Conn();
        try {
            connection.Connect();
           PreparedStatement checkQuery = connection.getConnection().prepareStatement("SELECT CANTIDAD FROM PRODUCTO WHERE ID =?");
           checkQuery.setInt(1, productoAsignado.getProductoId());
           ResultSet resultCheck = checkQuery.executeQuery();
           int cantidadDisponible = 0;
           // If the product ID has no PRODUCTO row the loop never runs, cantidadDisponible stays 0
           // and any request above 0 gets -1, as for empty stock.
           while(resultCheck.next()) {
              
               cantidadDisponible = resultCheck.getInt("CANTIDAD");
            }
           
           if(cantidadDisponible >=productoAsignado.getCantidad()) {
               PreparedStatement query = connection.getConnection().prepareStatement("INSERT INTO PRODUCTO_ORDEN (ID, ORDEN_ID, PRODUCTO_ID, CANTIDAD) VALUES (SEQ_PRODUCTO_ORDEN.NEXTVAL, ?, ?, ?)");
               query.setInt(1, productoAsignado.getOrdenId());
               query.setInt(2, productoAsignado.getProductoId());
               query.setInt(3, productoAsignado.getCantidad());
               query.executeUpdate();

               // Runs only after the insert succeeded and only on the branch where stock covered
               // the request.
               PreparedStatement queryUpdate = connection.getConnection().prepareStatement("UPDATE PRODUCTO SET CANTIDAD=(CANTIDAD - ?)  WHERE ID=?");
               queryUpdate.setInt(1, productoAsignado.getCantidad());
               queryUpdate.setInt(2, productoAsignado.getProductoId());

               queryUpdate.executeUpdate();
           }else {
               insertado = cantidadDisponible == 0 ? -1 : cantidadDisponible;
           }
           
            
        } catch (Exception e) {
            System.out.println("ERROR INSERTANDO PRODUCTO_ORDENS " + e);
            throw e;
        } finally {
            connection.Close();
        }
        
        return insertado;
     }
          
          /**
           * Same join as getTodos but filtered by the row's own ID; with no match or on failure
           * the object from the no-argument constructor is returned and the error only printed.
           */
          public ProductoAsignado getProductoAsignadoID(int id) {
         ProductoAsignado productoAsignado  = new  ProductoAsignado();
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT PRODUCTO_ORDEN.ID, PRODUCTO_ORDEN.PRODUCTO_ID, PRODUCTO_ORDEN.CANTIDAD, PRODUCTO_ORDEN.ORDEN_ID, PRODUCTO.NOMBRE, PRODUCTO.PRECIO, PRODUCTO.CANTIDAD AS STOCK  FROM PRODUCTO_ORDEN, PRODUCTO  WHERE PRODUCTO_ORDEN.ID=? AND PRODUCTO_ORDEN.PRODUCTO_ID = PRODUCTO.ID ORDER BY ID ASC");
            query.setInt(1, id);
            ResultSet result = query.executeQuery();
            
             while(result.next()) {
                productoAsignado = new ProductoAsignado(
                        result.getInt("ID"),
                        result.getInt("PRODUCTO_ID"),
                        result.getString("NOMBRE"),
                        result.getInt("ORDEN_ID"),
                        result.getInt("CANTIDAD"),
                        result.getFloat("PRECIO"),
                        result.getInt("STOCK")
                );
                            }
            
        } catch (Exception e) {
            System.out.println("ERROR INSERTANDO PRODUCTO_ORDENS " + e);
        } finally {
            connection.Close();
        }
        
        return productoAsignado;
    }
           /**
            * Reads cantidad as a signed change, not a new total: positive adds to the row and
            * takes from stock, negative does the opposite, and 0 skips all work without
            * connecting. Example: cantidad -3 picks the second pair of statements, so the row
            * drops by 3 and PRODUCTO.CANTIDAD rises by 3.
            */
           public void modificar(ProductoAsignado productoAsignado) {
        Conn connection = new Conn();
        try {
            if(productoAsignado.cantidad !=0) {
                String actualicarAsignado = "";
                String actualicarProducto = "";

                if(productoAsignado.cantidad >0) {
                    actualicarAsignado = "UPDATE PRODUCTO_ORDEN SET CANTIDAD=(CANTIDAD+?)  WHERE ID=?";
                    actualicarProducto = "UPDATE PRODUCTO SET CANTIDAD=(CANTIDAD-?)  WHERE ID=?";
                }else {
                    actualicarAsignado = "UPDATE PRODUCTO_ORDEN SET CANTIDAD=(CANTIDAD-?)  WHERE ID=?";
                    actualicarProducto = "UPDATE PRODUCTO SET CANTIDAD=(CANTIDAD+?)  WHERE ID=?";
                    // Flips the caller's own object to a positive amount, since the direction is
                    // already in the SQL; after the call its cantidad reads 3, not -3.
                    productoAsignado.cantidad*=-1;

                }

                connection.Connect();

                PreparedStatement query = connection.getConnection().prepareStatement(actualicarAsignado);


                 query.setInt(1, productoAsignado.getCantidad());
                query.setInt(2, productoAsignado.getId());

                query.executeUpdate();

                PreparedStatement queryProducto = connection.getConnection().prepareStatement(actualicarProducto);

                queryProducto.setInt(1, productoAsignado.getCantidad());
                // The stock row is found by getProductoId and the assignment row by getId, so both
                // must be set on the argument.
                queryProducto.setInt(2, productoAsignado.getProductoId());

                queryProducto.executeUpdate();
            }
            
        } catch (Exception e) {
            System.out.println("ERROR ACTUALIZANDO PRODUCTO_ORDENS " + e);
        } finally {
            connection.Close();
        }
     }  
      
      /**
       * Adds the row's quantity back to stock, then deletes the row by ID. The amount given back
       * is the argument's getCantidad, not the stored value, so the argument should reflect the
       * row as stored, for example one from getProductoAsignadoID. Failures are printed, not
       * thrown.
       */
      public void eliminar(ProductoAsignado productoAsignado) {
        Conn connection = new Conn();
        try {
            connection.Connect();
            
             PreparedStatement queryUpdate = connection.getConnection().prepareStatement("UPDATE PRODUCTO SET CANTIDAD=(CANTIDAD + ?)  WHERE ID=?");
             queryUpdate.setInt(1, productoAsignado.getCantidad());
             queryUpdate.setInt(2, productoAsignado.getProductoId());
            
            queryUpdate.executeUpdate();

            PreparedStatement query = connection.getConnection().prepareStatement("DELETE PRODUCTO_ORDEN WHERE ID=?");
           
            query.setInt(1, productoAsignado.getId());
            
            query.executeUpdate();
            
        } catch (Exception e) {
           System.out.println("ERROR DESACTIVANDO PRODUCTO_ORDENS " + e);
        } finally {
            connection.Close();
        }
     }
      
     
          
      
}
