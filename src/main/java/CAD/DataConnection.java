/*
 * Holds the Oracle JDBC connection settings as constants; main creates a ProductoCAD, calls its
 * getTodos and discards the result.
 */
package CAD;

public class DataConnection {

	public static final String URL      = "jdbc:oracle:thin:@localhost:1521:XE";
	public static final String USER     = "app_user";
	public static final String PASSWORD = "YOUR_PASSWORD";
	public static final String DRIVER   = "oracle.jdbc.OracleDriver";

        
        public static void main(String[] args) throws Exception{
            ProductoCAD prod = new ProductoCAD();
            prod.getTodos();
        }
}
