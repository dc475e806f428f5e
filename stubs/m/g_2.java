// Stand-in for AppCompat's delayed submenu switch (R8-renamed); the stand-in popup has no submenus to switch.
package m;

public class g_2 implements Runnable {
    public g_2(Object hover, h_2 next, q_2 item, o_2 menu, int kind) {
    }

    @Override
    public void run() {
    }
}
