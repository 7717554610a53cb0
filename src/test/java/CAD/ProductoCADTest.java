/*
 * Covers ProductoCAD over three seeded products: listing in id order, lookup, editing with a
 * length limit on the name, relative stock changes, deactivation with reactivation, and the
 * name-to-id map of products that can still be added to a given order.
 */
package CAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertNull;

import DTO.Producto;
import DTO.ProductoAsignado;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ProductoCADTest extends BaseDePrueba {

    private final ProductoCAD cad = new ProductoCAD();

    /**
     * Ids 1, 2 and 3 are expected for Arroz, Frijol and Azucar, since each test starts on an empty
     * database.
     */
    private void tresProductos() throws Exception {
        cad.insertar(new Producto(0, "Arroz", 10, 12.5f, 15.75f));
        cad.insertar(new Producto(0, "Frijol", 20, 20f, 24.5f));
        cad.insertar(new Producto(0, "Azucar", 30, 8f, 9.25f));
    }

    @Test
    public void insertarListarBuscarYModificar() throws Exception {
        tresProductos();

        List<Producto> productos = cad.getTodos();
        assertEquals(3, productos.size());
        assertEquals(1, productos.get(0).getId());
        assertEquals("Arroz", productos.get(0).getNombre());
        assertEquals(10, productos.get(0).getCantidad());
        assertEquals(12.5f, productos.get(0).getPrecio(), 0.001f);
        assertEquals(15.75f, productos.get(0).getPrecio_venta(), 0.001f);
        assertEquals(3, productos.get(2).getId());

        assertEquals("Frijol", cad.getProductoID(2).getNombre());

        cad.modificar(new Producto(2, "Frijol negro", 25, 21f, 26.5f));
        Producto modificado = cad.getProductoID(2);
        assertEquals("Frijol negro", modificado.getNombre());
        assertEquals(25, modificado.getCantidad());
        assertEquals(21f, modificado.getPrecio(), 0.001f);
        assertEquals(26.5f, modificado.getPrecio_venta(), 0.001f);
        // A 101-character name must make modificar throw, and the earlier name must survive the
        // failed update.
        assertThrows(Exception.class, () -> cad.modificar(new Producto(2, "x".repeat(101), 25, 21f, 26.5f)));
        assertEquals("Frijol negro", cad.getProductoID(2).getNombre());

        // An unknown id is expected to yield a Producto whose fields stay at their defaults, so
        // nombre is null rather than the call returning null.
        assertNull(cad.getProductoID(99).getNombre());
    }

    @Test
    public void actualizarUnidadesSumaYResta() throws Exception {
        tresProductos();

        // actualizarUnidades adds its second argument to the stock: 10 + 5 = 15, then 15 - 7 = 8.
        cad.actualizarUnidades(1, 5);
        assertEquals(15, cad.getProductoID(1).getCantidad());
        cad.actualizarUnidades(1, -7);
        assertEquals(8, cad.getProductoID(1).getCantidad());
    }

    @Test
    public void desactivarYActivar() throws Exception {
        tresProductos();

        cad.desactivar(2);
        assertEquals(2, cad.getTodos().size());
        assertEquals(1, cad.getInactivos().size());
        assertEquals(2, cad.getInactivos().get(0).getId());

        cad.activar(2);
        assertEquals(3, cad.getTodos().size());
        assertEquals(0, cad.getInactivos().size());
    }

    @Test
    public void productosSeleccionablesParaUnaOrden() throws Exception {
        tresProductos();
        cad.insertar(new Producto(0, "Sal", 40, 3f, 4f));
        cad.desactivar(4);
        ProductoAsignadoCAD asignados = new ProductoAsignadoCAD();
        // Order 7 already holds Arroz and Azucar, and Sal is inactive, so Frijol is the only
        // product offered for it. Order 8 has no lines and gets every active product.
        asignados.insertar(new ProductoAsignado(0, 1, null, 7, 1, 0, 0));
        asignados.insertar(new ProductoAsignado(0, 3, null, 7, 1, 0, 0));

        assertEquals(Map.of("Frijol", "2"), cad.getProductosSeleccionables(7));
        assertEquals(Map.of("Arroz", "1", "Frijol", "2", "Azucar", "3"), cad.getProductosSeleccionables(8));
    }
}
