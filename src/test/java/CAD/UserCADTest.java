/*
 * Inserts one user row directly and checks that validarUsuer finds it by name alone. For an
 * unknown name it is expected to return a Usuario whose user is null.
 */
package CAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UserCADTest extends BaseDePrueba {

    @Test
    public void validarUsuarioPorNombre() throws Exception {
        ejecutar("INSERT INTO USUARIO (USUARIO, PASSWORD) VALUES ('ana', 'secreta')");
        UserCAD cad = new UserCAD();

        assertEquals("ana", cad.validarUsuer("ana").getUser());
        assertNull(cad.validarUsuer("nadie").getUser());
    }
}
