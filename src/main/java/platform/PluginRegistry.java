package platform;

import android.content.Context;

import androidx.fragment.app.q_2;

import plugins.DefaultPlugins;

/**
 * Instantiates the plugin classes listed in {@link DefaultPlugins#classNames}.
 */
public class PluginRegistry extends PlatformInitializerBase {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Every listed class name is tried in turn. A class that loads as a PlatformComponent is
     * registered under its own class. No exception escapes the loop, because the Exception handler
     * also catches the RuntimeException thrown for a class that is not a plugin, so one bad entry
     * never stops the rest.
     */
    public PluginRegistry(ContextAware contextProvider) {
        super();
        // contextProvider must really be a ContextProvider, or this cast throws ClassCastException
        // before anything is loaded.
        AppContextHolder provider = (AppContextHolder) contextProvider;
        this.contextHolder = provider;
        Context lContext = this.context = provider.context;

        com.bumptech.glide.e_2.t("PluginResolver", "ENTER Activate Plugins", null);

        lContext.getApplicationContext();

        for (String obj : DefaultPlugins.classNames) {
            try {
                com.bumptech.glide.e_2.t("PluginResolver", "Loading class:" + obj, null);

                Object plugin = Class.forName(obj).newInstance();
                if (plugin instanceof PlatformComponent) {
                    this.components.put(plugin.getClass(), plugin);
                    continue;
                }

                // Any other class that loads is rejected as not being a plugin.
                com.bumptech.glide.e_2.v("PluginResolver", "Not a Plug In:" + obj, null);
                throw new RuntimeException("Not a Plugin:" + obj);
            } catch(ClassNotFoundException e) {
                com.bumptech.glide.e_2.x("PluginResolver", "Plugin ClassNotFoundException; ignore; class=" + obj, null);
            } catch(InstantiationException e) {
                com.bumptech.glide.e_2.v("PluginResolver", "Cannot create plugin.", e);
            } catch(IllegalAccessException e) {
                com.bumptech.glide.e_2.v("PluginResolver", "Exception loading plugin.", e);
            } catch(Exception e) {
                com.bumptech.glide.e_2.v("PluginResolver", "Exception configuring plugin.", e);
            }
        }
        com.bumptech.glide.e_2.t("PluginResolver", "EXIT Activate Plugins", null);
    }

    /**
     * The key is checked first, so an absent type throws q_2 instead of returning null.
     */
    public final PlatformComponent getService(Class aServiceType) {

        if (this.hasService(aServiceType)) {
            return (PlatformComponent) this.components.get(aServiceType);
        } else {
            throw new q_2();
        }
    }

    /**
     * Keys are exact Class objects, so a subclass or interface of a registered type does not
     * match.
     */
    public final boolean hasService(Class aServiceType)
    {
        return this.components.containsKey(aServiceType);
    }

}
