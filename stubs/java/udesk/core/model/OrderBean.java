// Stand-in for the Udesk SDK's OrderBean: an order card sent into the chat.
package udesk.core.model;

public class OrderBean {
    public String name;
    public String order_no;
    public String order_at;
    public double price;
    public String status;
    public String pay_at;

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_at(String order_at) {
        this.order_at = order_at;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }
}
