// Stand-in for Material's NavigationView.OnNavigationItemSelectedListener (R8-renamed; what an
// item does is inlined in the menu callback, so no method is left).
package handlers;

public interface EventHandler {
}
