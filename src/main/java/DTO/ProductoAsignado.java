/*
 * Holds one product line assigned to an order: row id, product id and name, order id, quantity,
 * price and limite. The fields are public and also have getters and setters, so direct access and
 * accessor calls read the same values.
 */
package DTO;

public class ProductoAsignado {
    
    public int id;
    public int productoId;
    public String producto;
    public int ordenId;
    public int cantidad;
    public float precio;
    public int limite;
    
    public ProductoAsignado() {
        
    }
    
    /**
     * The argument order is id, product id, product name, order id, quantity, price, limite.
     * Swapping prodId and ordenId would still compile, since both are ints, so callers must keep
     * this order.
     */
    public ProductoAsignado(int id, int prodId, String prodNombre, int ordenId,int cantidad, float precio, int limite) {
        this.id=id;
        this.productoId=prodId;
        this.ordenId=ordenId;
        this.producto=prodNombre;
        this.cantidad = cantidad;
        this.precio = precio;
        this.limite = limite;
    }

    public int getId() {
        return id;
    }

    public int getProductoId() {
        return productoId;
    }

    public String getProducto() {
        return producto;
    }

    public int getOrdenId() {
        return ordenId;
    }

    public int getCantidad() {
        return cantidad;
    }

    public float getPrecio() {
        return precio;
    }

    public int getLimite() {
        return limite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductoId(int productoId) {
        this.productoId = productoId;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public void setOrdenId(int ordenId) {
        this.ordenId = ordenId;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(float precio) {
        this.precio = precio;
    }

    public void setLimite(int limite) {
        this.limite = limite;
    }
    
    
}
