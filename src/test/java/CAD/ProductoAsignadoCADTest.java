/*
 * Checks that assigning products to an order moves stock. insertar takes units from the product
 * and refuses when stock is short, modificar applies a change in units to both line and stock, and
 * eliminar hands the line's units back.
 */
package CAD;

import static org.junit.Assert.assertEquals;

import DTO.Producto;
import DTO.ProductoAsignado;
import java.util.List;
import org.junit.Test;

public class ProductoAsignadoCADTest extends BaseDePrueba {

    private final ProductoAsignadoCAD cad = new ProductoAsignadoCAD();
    private final ProductoCAD productos = new ProductoCAD();

    @Test
    public void insertarConRevisionDeExistencias() throws Exception {
        productos.insertar(new Producto(0, "Arroz", 10, 12.5f, 15f));

        // A return of 0 means the line was added. 4 of the 10 units leave stock, leaving 6, which
        // the line also reports as its limite.
        assertEquals(0, cad.insertar(new ProductoAsignado(0, 1, null, 7, 4, 0, 0)));
        assertEquals(6, productos.getProductoID(1).getCantidad());
        List<ProductoAsignado> lineas = cad.getTodos(7);
        assertEquals(1, lineas.size());
        assertEquals("Arroz", lineas.get(0).getProducto());
        assertEquals(4, lineas.get(0).getCantidad());
        assertEquals(6, lineas.get(0).getLimite());
        assertEquals(12.5f, lineas.get(0).getPrecio(), 0.001f);

        ProductoAsignado linea = cad.getProductoAsignadoID(lineas.get(0).getId());
        assertEquals("Arroz", linea.getProducto());
        assertEquals(7, linea.getOrdenId());
        assertEquals(4, linea.getCantidad());
        assertEquals(6, linea.getLimite());

        // Asking for 9 when only 6 remain returns 6, the units available, and neither the stock
        // nor the order's line list changes.
        assertEquals(6, cad.insertar(new ProductoAsignado(0, 1, null, 7, 9, 0, 0)));
        assertEquals(6, productos.getProductoID(1).getCantidad());
        assertEquals(1, cad.getTodos(7).size());

        productos.insertar(new Producto(0, "Sal", 0, 3f, 4f));
        // A product with 0 units in stock gives -1 instead, and again no line is added.
        assertEquals(-1, cad.insertar(new ProductoAsignado(0, 2, null, 7, 1, 0, 0)));
        assertEquals(1, cad.getTodos(7).size());
    }

    @Test
    public void modificarYEliminarMuevenLasExistencias() throws Exception {
        productos.insertar(new Producto(0, "Arroz", 10, 12.5f, 15f));
        cad.insertar(new ProductoAsignado(0, 1, null, 7, 4, 0, 0));

        // The quantity passed to modificar acts as a change. +3 takes the line from 4 to 7 and
        // stock from 6 to 3, -5 then gives 2 and 8, and 0 leaves both as they were.
        cad.modificar(new ProductoAsignado(1, 1, null, 7, 3, 0, 0));
        assertEquals(7, cad.getProductoAsignadoID(1).getCantidad());
        assertEquals(3, productos.getProductoID(1).getCantidad());

        cad.modificar(new ProductoAsignado(1, 1, null, 7, -5, 0, 0));
        assertEquals(2, cad.getProductoAsignadoID(1).getCantidad());
        assertEquals(8, productos.getProductoID(1).getCantidad());

        cad.modificar(new ProductoAsignado(1, 1, null, 7, 0, 0, 0));
        assertEquals(2, cad.getProductoAsignadoID(1).getCantidad());
        assertEquals(8, productos.getProductoID(1).getCantidad());

        // Deleting the 2-unit line returns those units to stock, restoring the original 10.
        cad.eliminar(cad.getProductoAsignadoID(1));
        assertEquals(0, cad.getTodos(7).size());
        assertEquals(10, productos.getProductoID(1).getCantidad());
    }
}
