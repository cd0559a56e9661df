// Stand-in for the Udesk SDK's UdeskConst: order status names.
package udesk.core;

public class UdeskConst {
    public static class OrderStatus {
        public static final String closed = "closed";
        public static final String wait_pay = "wait_pay";
        public static final String paid = "paid";
    }
}
