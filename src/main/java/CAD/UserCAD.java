/*
 * Looks up a login name in the usuario table and returns a Usuario whose user is set from the
 * matching row. The connection is opened per call and closed in finally, and errors are printed
 * and rethrown.
 */
package CAD;

import DTO.Usuario;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class UserCAD {
    
    public Usuario validarUsuer(String nombre) throws Exception{
        System.out.println("HOLA");
        Usuario miUser= new Usuario();
        Conn connection=new Conn();
        try {
            connection.Connect();
            
            PreparedStatement query=connection.getConnection().prepareStatement("SELECT usuario, password FROM usuario WHERE usuario=?");
            query.setString(1,nombre);
            ResultSet result=query.executeQuery();
            
            // Only column 1 (usuario) is copied. With no match, the returned Usuario keeps its
            // user unset.
            while(result.next()){
                miUser.setUser(result.getString(1));
            }
        } catch (Exception e) {
            miUser=null;
            System.out.println("Error en usuario "+e);
            throw(e);
        }finally{
            connection.Close();
        }
        
        return miUser;
    }
    
    
}
