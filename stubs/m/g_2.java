// Stand-in for AppCompat's delayed submenu switch (R8-renamed): run closes the menus after next, leaving item's menu shown.
package m;

public class g_2 implements Runnable {
    public final h_2 next;
    public final o_2 menu;

    public g_2(Object hover, h_2 next, q_2 item, o_2 menu, int kind) {
        this.next = next;
        this.menu = menu;
    }

    @Override
    public void run() {
        // The stand-in popup shows no submenus, so nothing follows item's menu.
    }
}
