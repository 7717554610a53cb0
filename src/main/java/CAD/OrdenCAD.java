/*
 * Reads and writes the ORDEN table, each method opening its own Conn and closing it in a finally
 * block. The two listings join ORDEN to CLIENTE and hand the client's COMERCIO name to Orden under
 * the CLIENTE_ID label, whereas getOrdenID reads the numeric CLIENTE_ID itself. Dates cross the
 * boundary as text: Herramientas.stringAFecha parses FECHA on reads and dateAString feeds TO_DATE
 * with the 'YYYY-MM-DD HH24:MI:SS' mask on writes. Orders are soft-deleted through ACTIVO, while
 * eliminar removes an order and its PRODUCTO_ORDEN rows in one transaction.
 */
package CAD;

import DTO.Orden;

import Utils.Herramientas;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class OrdenCAD {
    
     public List<Orden> getTodos() throws Exception {
        List<Orden> ordenes = new ArrayList<Orden>();
        Conn connection = new Conn();
        try {
            connection.Connect();
            // The inner join drops any order whose CLIENTE_ID has no CLIENTE row, and COMERCIO is
            // aliased CLIENTE_ID, so the second constructor argument is a name, not a number.
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT ORDEN.ID, ORDEN.FECHA, ORDEN.DESCRIPCION, CLIENTE.COMERCIO AS CLIENTE_ID FROM ORDEN, CLIENTE WHERE ORDEN.ACTIVO=1 AND ORDEN.CLIENTE_ID = CLIENTE.ID ORDER BY ID ASC");
            
            ResultSet result = query.executeQuery();
            
          
              while(result.next()) {
                  Orden orden = new Orden(
                        result.getInt("ID"),
                        result.getString("CLIENTE_ID"),
                        Herramientas.stringAFecha(result.getString("FECHA")),
                         result.getString("DESCRIPCION")
                );
                ordenes.add(orden);
             
               
            }
            
        } catch (Exception e) {
            ordenes = null;
            System.out.println("ERROR OBTENIENDO ORDENS " + e);
            throw e;
        } finally {
            connection.Close();
        }
        return ordenes;
     }
          
          /**
           * Same join and mapping as getTodos, limited to orders with ACTIVO=0, which desactivar
           * produces and activar reverses.
           */
          public List<Orden> getInactivos() throws Exception {
        List<Orden> ordenes = new ArrayList<Orden>();
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT ORDEN.ID, ORDEN.FECHA, ORDEN.DESCRIPCION, CLIENTE.COMERCIO AS CLIENTE_ID FROM ORDEN, CLIENTE WHERE ORDEN.ACTIVO=0 AND ORDEN.CLIENTE_ID = CLIENTE.ID ORDER BY ID ASC");
            
            ResultSet result = query.executeQuery();
            
             while(result.next()) {
                 Orden orden = new Orden(
                        result.getInt("ID"),
                        result.getString("CLIENTE_ID"),
                        Herramientas.stringAFecha(result.getString("FECHA")),
                         result.getString("DESCRIPCION")
                );
                ordenes.add(orden);
               
            }
            
        } catch (Exception e) {
            ordenes = null;
            System.out.println("ERROR OBTENIENDO ORDENS " + e);
            throw e;
        } finally {
            connection.Close();
        }
        return ordenes;
     }
          
         
    /**
     * The ID comes from SEQ_ORDENES and the client from the numeric getClienteId; the date is
     * turned into text by dateAString, whose output must fit the TO_DATE mask or the database
     * rejects the insert.
     */
    public void insertar(Orden orden) throws Exception {
       Conn connection = new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query = connection.getConnection().prepareStatement("INSERT INTO ORDEN (ID, CLIENTE_ID, FECHA, DESCRIPCION) VALUES (SEQ_ORDENES.NEXTVAL, ?, TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS'), ?)");
            query.setInt(1, orden.getClienteId());
            query.setString(2, Herramientas.dateAString(orden.getFecha()));
            query.setString(3, orden.getDescripcion());
                
            query.executeUpdate();
            
        } catch (Exception e) {
           System.out.println("ERROR INSERTANDO ORDENS " + e);
            throw e;
        } finally {
            connection.Close();
        }
     }
     
     
         
      /**
       * Reads one order by ID, active or not, copying CLIENTE_ID as text into cliente, the form
       * modificar parses back with Integer.parseInt. With no matching row or on failure the
       * default Orden is returned and the error only printed.
       */
      public Orden getOrdenID(int id) {
         Orden orden = new Orden();
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT * FROM orden WHERE id=?");
            query.setInt(1, id);
            ResultSet result = query.executeQuery();
            
             while(result.next()) {
                orden.setId(result.getInt("id"));
                orden.setCliente(result.getString("CLIENTE_ID"));
                orden.setFecha(Herramientas.stringAFecha(result.getString("FECHA")));
                orden.setDescripcion(result.getString("DESCRIPCION"));
            }
            
        } catch (Exception e) {
            System.out.println("ERROR INSERTANDO ORDENS " + e);
        } finally {
            connection.Close();
        }
        
        return orden;
    }
      
           /**
            * Rewrites client, date and description of the order with ID orden.getId(); ACTIVO is
            * left unchanged.
            */
           public void modificar(Orden orden) throws Exception {
        Conn connection = new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query = connection.getConnection().prepareStatement("UPDATE ORDEN SET CLIENTE_ID=?, FECHA=TO_DATE(?, 'YYYY-MM-DD HH24:MI:SS'), DESCRIPCION=?  WHERE ID=?");
           
            // getCliente must hold a numeric client ID, as getOrdenID sets it; the COMERCIO name
            // the listings put there makes parseInt throw NumberFormatException, which is printed
            // and rethrown.
            query.setInt(1, Integer.parseInt(orden.getCliente()));
            query.setString(2, Herramientas.dateAString( orden.getFecha()));
            query.setString(3, orden.getDescripcion());
            query.setInt(4, orden.getId());
            
            query.executeUpdate();
            
        } catch (Exception e) {
           System.out.println("ERROR ACTUALIZANDO ORDENS " + e);
            throw e;
        } finally {
            connection.Close();
        }
     }  
      
      /**
       * Soft-deletes the order by setting ACTIVO=0; its PRODUCTO_ORDEN rows stay, and failures are
       * printed, not thrown.
       */
      public void desactivar(int id)  {
        Conn connection = new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query = connection.getConnection().prepareStatement("UPDATE ORDEN SET ACTIVO=0 WHERE ID=?");
           
            query.setInt(1, id);
            
            query.executeUpdate();
            
        } catch (Exception e) {
           System.out.println("ERROR DESACTIVANDO ORDENS " + e);
        } finally {
            connection.Close();
        }
     }
      
      /**
       * Sets ACTIVO=1 so the order shows in getTodos again; failures are printed, not thrown.
       */
      public void activar(int id)  {
        Conn connection = new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query = connection.getConnection().prepareStatement("UPDATE ORDEN SET ACTIVO=1 WHERE ID=?");
           
            query.setInt(1, id);
            
            query.executeUpdate();
            
        } catch (Exception e) {
           System.out.println("ERROR ACTIVANDO ORDENS " + e);
        } finally {
            connection.Close();
        }
     }
      
      /**
       * Removes an order for good together with its PRODUCTO_ORDEN rows. The quantities of those
       * rows are not added back to PRODUCTO here.
       */
      public void eliminar(int id) throws Exception {
        Conn connection = new Conn();
        try {
            connection.Connect();
            // With autocommit off, both deletes stay pending until the commit below, so they take
            // effect together or not at all.
            connection.getConnection().setAutoCommit(false);
            
            // Child rows go first so no PRODUCTO_ORDEN row is left pointing at an order that no
            // longer exists.
            PreparedStatement queryProductos = connection.getConnection().prepareStatement("DELETE PRODUCTO_ORDEN WHERE ORDEN_ID=?");
           
            queryProductos.setInt(1, id);
            
            queryProductos.executeUpdate();
            
            PreparedStatement query = connection.getConnection().prepareStatement("DELETE ORDEN WHERE ID=?");
           
            query.setInt(1, id);
            
            query.executeUpdate();
            connection.getConnection().commit();
            
        } catch (Exception e) {
           System.out.println("ERROR ELIMINANDO ORDENS " + e);
            // Rolls back the pending deletes before rethrowing, so a failure in the ORDEN delete
            // also undoes the PRODUCTO_ORDEN delete.
            if(connection.getConnection() != null)
                connection.getConnection().rollback();
            throw e;
        } finally {
            connection.Close();
        }
     }
}
