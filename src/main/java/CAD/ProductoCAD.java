/*
 * Reads and writes the PRODUCTO table using a short-lived Conn for each call. Every method creates
 * a Conn, calls Connect, runs its prepared statements on getConnection(), and calls Close in
 * finally, so the connection is released whether the statement succeeds or fails. Rows are mapped
 * to Producto objects. Products are never deleted here. The ACTIVO flag, switched by desactivar
 * and activar, decides whether a product shows up in getTodos, getInactivos or
 * getProductosSeleccionables. Some methods print errors and rethrow them. getProductoID,
 * actualizarUnidades, desactivar and activar print errors and return normally, so their callers
 * cannot tell that a failure happened.
 */
package CAD;

import DTO.Producto;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductoCAD {
    
    /**
     * Returns the active products (ACTIVO=1) in ascending id order, each built with the
     * five-argument Producto constructor. An empty table gives an empty list. On failure the
     * exception is printed and rethrown, so no list reaches the caller.
     */
    public List<Producto> getTodos() throws Exception{
        List<Producto> productos=new ArrayList<Producto>();
        Conn connection=new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("SELECT * FROM PRODUCTO WHERE ACTIVO=1 ORDER BY ID ASC");
            ResultSet result=query.executeQuery();
            while(result.next()){
                Producto producto=new Producto(result.getInt("id"),result.getString("Nombre"),result.getInt("Cantidad"),result.getFloat("Precio"),result.getFloat("precio_venta"));
                productos.add(producto);
            }
        } catch (Exception e) {
            productos=null;
            System.out.println("ERROR OBTENIENDO PRODUCTOS "+e);
            throw(e);
        }finally{
            connection.Close();
        }
       
        
        return productos;
    }
    
    /**
     * Uses the same row mapping as getTodos, but selects ACTIVO=0 rows, which are the products
     * switched off by desactivar.
     */
    public List<Producto> getInactivos() throws Exception{
        List<Producto> productos=new ArrayList<Producto>();
        Conn connection=new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("SELECT * FROM PRODUCTO WHERE ACTIVO=0 ORDER BY ID ASC");
            ResultSet result=query.executeQuery();
            while(result.next()){
                Producto producto=new Producto(result.getInt("id"),result.getString("Nombre"),result.getInt("Cantidad"),result.getFloat("Precio"),result.getFloat("precio_venta"));
                productos.add(producto);
            }
        } catch (Exception e) {
            productos=null;
            System.out.println("ERROR OBTENIENDO PRODUCTOS "+e);
            throw(e);
        }finally{
            connection.Close();
        }
       
        
        return productos;
    }
    
    /**
     * The new ID comes from SEQ_PRODUCTO.NEXTVAL, so any id already set on producto is ignored.
     * ACTIVO is not set by this statement. Failures are printed and rethrown.
     */
    public void insertar(Producto producto) throws Exception{
        Conn connection=new Conn();
        
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("INSERT INTO PRODUCTO(ID,NOMBRE,CANTIDAD,PRECIO, PRECIO_VENTA) VALUES (SEQ_PRODUCTO.NEXTVAL, ?,?,?,?)");
            // Parameter indexes 1 to 4 follow the column list order NOMBRE, CANTIDAD, PRECIO,
            // PRECIO_VENTA, and they must stay aligned with it.
            query.setString(1, producto.getNombre());
            query.setInt(2, producto.getCantidad());
            query.setFloat(3, producto.getPrecio());
            query.setFloat(4, producto.getPrecio_venta());
            query.executeUpdate();
        } catch (Exception e) {
            System.out.println("ERROR INSERTANDO PRODUCTOS "+e);
            throw(e);
        }finally{
            connection.Close();
        }
    }
    
    /**
     * Looks up one product by id without filtering on ACTIVO, so inactive products are found too.
     * It starts from an empty Producto and fills it from the row. When no row matches, or when the
     * query throws (the error is printed, not rethrown), the caller gets back the unfilled object
     * instead of null or an exception.
     */
    public Producto getProductoID(int id){
        Producto producto=new Producto();
        Conn connection=new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("SELECT * FROM producto WHERE id=?");
            query.setInt(1,id);
            ResultSet result=query.executeQuery();
            
            // If several rows matched, each would overwrite the previous values, and the last row
            // read would remain.
            while(result.next()){
                producto.setId(result.getInt("id"));
                producto.setNombre(result.getString("nombre"));
                producto.setCantidad(result.getInt("cantidad"));
                producto.setPrecio(result.getFloat("precio"));
                producto.setPrecio_venta(result.getFloat("precio_venta"));
            }
        } catch (Exception e) {
            System.out.println("ERROR INSERTANDO PRODUCTOS "+e);
            return producto;
        }finally{
            connection.Close();
        }
        
        return producto;
    }
    
    /**
     * Overwrites the name, quantity and both prices of the row whose ID equals producto.getId(),
     * and leaves ACTIVO untouched. If no row has that id, nothing changes and no error is raised.
     */
    public void modificar(Producto producto) throws Exception{
        Conn connection=new Conn();
        
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("UPDATE PRODUCTO SET NOMBRE=?, CANTIDAD=?, PRECIO=?, PRECIO_VENTA=?  WHERE ID=?");
            
            query.setString(1, producto.getNombre());
            query.setInt(2, producto.getCantidad());
            query.setFloat(3, producto.getPrecio());
            query.setFloat(4, producto.getPrecio_venta());
            // The id is bound last because placeholder 5 sits in the WHERE clause, after the four
            // SET placeholders.
            query.setInt(5, producto.getId());
            
            query.executeUpdate();
        } catch (Exception e) {
            System.out.println("ERROR ACTUALIZANDO PRODUCTOS "+e);
            throw(e);
        }finally{
            connection.Close();
        }
    }
    
    /**
     * nuevaCantidad is a delta added to the stored CANTIDAD, not a replacement value. For example,
     * a stored 10 with nuevaCantidad -3 becomes 7, and with 5 it becomes 15. Errors are printed
     * and swallowed.
     */
    public void actualizarUnidades(int id,int nuevaCantidad){
        
        Conn connection=new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("UPDATE PRODUCTO SET CANTIDAD=(CANTIDAD + ?) WHERE  ID=?");
            query.setInt(1, nuevaCantidad);
            query.setInt(2, id);
            query.execute();
            System.out.println("FINALIZADO----");
        } catch (Exception e) {
            System.out.println("ERROR ACTUALIZANDO UNIDADES "+e);
        }finally{
            connection.Close();
        }
        
    }
    
    /**
     * Soft delete: setting the flag to 0 moves the product from getTodos to getInactivos and drops
     * it from getProductosSeleccionables, while the row and its id are kept. Errors are not
     * rethrown.
     */
    public void desactivar(int id){
        
        Conn connection=new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("UPDATE PRODUCTO SET ACTIVO=0 WHERE ID=?");
           
            query.setInt(1, id);
            query.executeUpdate();
        } catch (Exception e) {
            System.out.println("ERROR DESACTIVANDO PRODUCTOS "+e);
        }finally{
            connection.Close();
        }
    }
    
    /**
     * Reverses desactivar, so the product again appears in getTodos and can be selected for
     * orders. Errors are printed and not rethrown.
     */
    public void activar(int id){
        
        Conn connection=new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("UPDATE PRODUCTO SET ACTIVO=1 WHERE ID=?");
           
            query.setInt(1, id);
            query.executeUpdate();
        } catch (Exception e) {
            System.out.println("ERROR ACTIVANDO PRODUCTOS "+e);
        }finally{
            connection.Close();
        }
    }
    
    /**
     * Builds the choices for adding a product to order order_id: active products not yet linked to
     * that order in PRODUCTO_ORDEN, as a map from NOMBRE to the ID as a string. Both queries share
     * one connection. The first collects the ids already linked, and the second excludes them.
     */
    public Map<String,String> getProductosSeleccionables(int order_id) throws Exception{
        Map<String,String> productos=new HashMap<String,String>();
        Conn connection=new Conn();
        try {
            connection.Connect();
            
            PreparedStatement queryYaAgregados=connection.getConnection().prepareStatement("SELECT PRODUCTO_ID FROM PRODUCTO_ORDEN WHERE ORDEN_ID=?");
            queryYaAgregados.setInt(1, order_id);
            ResultSet resultYaAgregados=queryYaAgregados.executeQuery();
            // Comma-separated ids already assigned to the order
            String listaYaAgregados="";
            while(resultYaAgregados.next()){
                // The first id goes in without a separator and later ones are prefixed with ", ".
                // For example, rows 4 then 9 give "4, 9".
                if(listaYaAgregados=="")
                    listaYaAgregados = resultYaAgregados.getString("PRODUCTO_ID");
                else
                    listaYaAgregados += ", " + resultYaAgregados.getString("PRODUCTO_ID");
            }
            
            PreparedStatement query;
            // The NOT IN clause is used only for a non-empty list, because "NOT IN ()" is not
            // valid SQL. An order with no products falls back to the plain active-product query.
            // With "4, 9" the SQL ends in "ID NOT IN (4, 9) ORDER BY NOMBRE".
            if(listaYaAgregados!=""){
                query=connection.getConnection().prepareStatement("SELECT ID, NOMBRE FROM PRODUCTO WHERE ACTIVO=1 AND ID NOT IN ("+listaYaAgregados+") ORDER BY NOMBRE");
                System.out.println("YAAAA");
                System.out.println("SELECT ID, NOMBRE FROM PRODUCTO WHERE ACTIVO=1 AND ID NOT IN ("+listaYaAgregados+") ORDER BY NOMBRE");
            }
            else
                query=connection.getConnection().prepareStatement("SELECT ID, NOMBRE FROM PRODUCTO WHERE ACTIVO=1 ORDER BY NOMBRE");
            ResultSet result=query.executeQuery();
            
            while(result.next()){
                // The map is keyed by name, so two products with the same NOMBRE leave a single
                // entry: the one read last. A HashMap also does not keep the ORDER BY NOMBRE
                // sequence.
                productos.put(result.getString("NOMBRE"),result.getString("ID"));
            }
        } catch (Exception e) {
            productos=null;
            System.out.println("ERROR OBTENIENDO PRODUCTOS "+e);
            throw(e);
        }finally{
            connection.Close();
        }
       
        
        return productos;
    }
    
}
