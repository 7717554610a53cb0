/*
 * Reads and writes rows of the CLIENTE table, each method opening its own Conn, running one
 * prepared statement and closing the connection in a finally block. Clients are soft-deleted
 * through the ACTIVO flag: getTodos and getClientesSeleccionables read ACTIVO=1 rows, getInactivos
 * reads ACTIVO=0 rows, and desactivar and activar flip the flag. Result rows are copied column by
 * column into Cliente objects, or into a name-to-id map. The list methods, insertar and modificar
 * print and rethrow failures, while the single-row reads and the flag updates only print them.
 */
package CAD;

import DTO.Cliente;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClienteCAD {
    
     /**
      * Returns every active client in ascending ID order, or an empty list when none are active;
      * columns are passed to the Cliente constructor positionally as ID, COMERCIO, TELEFONO,
      * DIRECCION.
      */
     public List<Cliente> getTodos() throws Exception {
        List<Cliente> clientes = new ArrayList<Cliente>();
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT * FROM CLIENTE WHERE ACTIVO=1 ORDER BY ID ASC");
            
            ResultSet result = query.executeQuery();
            
          
              while(result.next()) {
                  Cliente cliente = new Cliente(
                        result.getInt("ID"),
                        result.getString("COMERCIO"),
                        result.getInt("TELEFONO"),
                        result.getString("DIRECCION")
                );
                clientes.add(cliente);
             
               
            }
            
        } catch (Exception e) {
            clientes = null;
            System.out.println("ERROR OBTENIENDO CLIENTES " + e);
            // Rethrown after printing so the caller sees the failure; the finally block closes the
            // connection before the exception leaves the method.
            throw e;
        } finally {
            connection.Close();
        }
        return clientes;
     }
     
             
     /**
      * Builds a COMERCIO-to-ID map of active clients, with the ID kept as text; being a HashMap,
      * it does not keep the ORDER BY COMERCIO ordering.
      */
     public Map<String,String> getClientesSeleccionables() throws Exception {
        Map<String,String> clientes = new HashMap<String,String>();
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT ID, COMERCIO FROM CLIENTE WHERE ACTIVO=1 ORDER BY COMERCIO ASC");
            
            ResultSet result = query.executeQuery();
            
            
   
            while(result.next()) {
               
                // Keyed by name, so clients sharing a COMERCIO collapse into one entry: rows
                // (3,'Norte') then (7,'Norte') leave 'Norte' mapped to '7'.
                clientes.put(result.getString("COMERCIO"), result.getString("ID"));
               
            }

            
        } catch (Exception e) {
            clientes = null;
            System.out.println("ERROR OBTENIENDO CLIENTES " + e);
            throw e;
        } finally {
            connection.Close();
        }
        return clientes;
     }
     
          public List<Cliente> getInactivos() throws Exception {
        List<Cliente> clientes = new ArrayList<Cliente>();
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT * FROM CLIENTE WHERE ACTIVO=0 ORDER BY ID ASC");
            
            ResultSet result = query.executeQuery();
            
             while(result.next()) {
                 // JDBC matches column labels without regard to case, so "id" reads the same ID
                 // column used in getTodos.
                 Cliente cliente = new Cliente(
                        result.getInt("id"),
                        result.getString("COMERCIO"),
                        result.getInt("TELEFONO"),
                        result.getString("DIRECCION")
                        );
                clientes.add(cliente);
               
            }
            
        } catch (Exception e) {
            clientes = null;
            System.out.println("ERROR OBTENIENDO CLIENTES " + e);
            throw e;
        } finally {
            connection.Close();
        }
        return clientes;
     }
          
    /**
     * The new row's ID is drawn from SEQ_CLIENTE, so cliente.getId() is not used; ACTIVO is not
     * set here, so whether the client starts active depends on the column's default.
     */
    public void insertar(Cliente cliente) throws Exception {
        Conn connection = new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query = connection.getConnection().prepareStatement("INSERT INTO CLIENTE(ID,COMERCIO,TELEFONO,DIRECCION) VALUES (SEQ_CLIENTE.NEXTVAL, ?,?,?)");
            query.setString(1, cliente.getComercio());
            query.setInt(2, cliente.getTelefono());
            query.setString(3, cliente.getDireccion());
                
            query.executeUpdate();
            
        } catch (Exception e) {
            System.out.println("ERROR INSERTANDO CLIENTES " + e);
            throw e;
        } finally {
            connection.Close();
        }
     }
    
     
      /**
       * Returns a Cliente filled through its setters from the row with this ID, active or not.
       * When no row matches or the query fails, the object from the no-argument constructor comes
       * back unchanged, never null, and the error is only printed.
       */
      public Cliente getClienteID(int id) {
         Cliente cliente = new Cliente();
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT * FROM cliente WHERE id=?");
            query.setInt(1, id);
            ResultSet result = query.executeQuery();
            
             while(result.next()) {
                cliente.setId(result.getInt("ID"));
                cliente.setComercio(result.getString("COMERCIO"));
                cliente.setTelefono(result.getInt("TELEFONO"));
                cliente.setDireccion(result.getString("DIRECCION"));
            }
            
        } catch (Exception e) {
            System.out.println("ERROR INSERTANDO CLIENTES " + e);
        } finally {
            connection.Close();
        }
        
        return cliente;
    }
      
      /**
       * Returns just the COMERCIO of the client with this ID, keeping its initial empty value when
       * no row matches or the query fails; each match is also echoed to standard output.
       */
      public String getComercioCliente(int id) {
         String comercio = "";
        Conn connection = new Conn();
        try {
            connection.Connect();
            PreparedStatement query = connection.getConnection().prepareStatement("SELECT COMERCIO FROM CLIENTE WHERE id=?");
            query.setInt(1, id);
            ResultSet result = query.executeQuery();
            
             while(result.next()) {
                comercio = result.getString("COMERCIO");
                System.out.println("COMERCIO");
                  System.out.println(comercio);
            }
            
        } catch (Exception e) {
            System.out.println("ERROR INSERTANDO CLIENTES " + e);
        } finally {
            connection.Close();
        }
        
        return comercio;
    }
      
      /**
       * Overwrites COMERCIO, TELEFONO and DIRECCION of the row whose ID is cliente.getId() and
       * leaves ACTIVO alone; if no row has that ID the update changes nothing and raises no error.
       */
      public void modificar(Cliente cliente) throws Exception {
        Conn connection = new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query = connection.getConnection().prepareStatement("UPDATE CLIENTE SET COMERCIO=?, TELEFONO=?, DIRECCION=? WHERE ID=?");
           
            query.setString(1, cliente.getComercio());
            query.setInt(2, cliente.getTelefono());
            query.setString(3, cliente.getDireccion());
            query.setInt(4, cliente.getId());
            
            query.executeUpdate();
            
        } catch (Exception e) {
           System.out.println("ERROR ACTUALIZANDO CLIENTES " + e);
            throw e;
        } finally {
            connection.Close();
        }
     }  
      
      /**
       * Soft-deletes by setting ACTIVO=0, which moves the client from getTodos to getInactivos;
       * failures are printed and not thrown.
       */
      public void desactivar(int id)  {
        Conn connection = new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query = connection.getConnection().prepareStatement("UPDATE CLIENTE SET ACTIVO=0 WHERE ID=?");
           
            query.setInt(1, id);
            
            query.executeUpdate();
            
        } catch (Exception e) {
           System.out.println("ERROR DESACTIVANDO CLIENTES " + e);
        } finally {
            connection.Close();
        }
     }
      
      /**
       * Reverses desactivar by setting ACTIVO=1 on the row; like it, failures are printed and not
       * thrown.
       */
      public void activar(int id)  {
        Conn connection = new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query = connection.getConnection().prepareStatement("UPDATE CLIENTE SET ACTIVO=1 WHERE ID=?");
           
            query.setInt(1, id);
            
            query.executeUpdate();
            
        } catch (Exception e) {
           System.out.println("ERROR ACTIVANDO CLIENTES " + e);
        } finally {
            connection.Close();
        }
     }
      
}
