/*
 * Carries one product row: id, name, units in stock and two prices, built whole through the
 * five-argument constructor or field by field through setters.
 */
package DTO;

public class Producto {
    
    public int id;
    public String nombre;
    public int cantidad;
    /**
     * Both prices are floats, so amounts such as 12.5 are exact while most decimal amounts, such
     * as 9.1, are stored only approximately.
     */
    public float precio;
    public float precio_venta;
    
    public Producto() {
        
    }
    
    public Producto(int id, String nombre, int cantidad, float precio, float precio_venta) {
        this.id=id;
        this.nombre=nombre;
        this.cantidad=cantidad;
        this.precio=precio;
        this.precio_venta=precio_venta;
    }

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public int getCantidad() {
        return cantidad;
    }

    public float getPrecio() {
        return precio;
    }

    public float getPrecio_venta() {
        return precio_venta;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(float precio) {
        this.precio = precio;
    }

    public void setPrecio_venta(float precio_venta) {
        this.precio_venta = precio_venta;
    }
    
    
}
