package app.server;

import app.device.ServiceInfo;

import java.util.HashMap;

/**
 * A base class for service implementations that report a fixed
 * {@link ServiceInfo}.
 */
public abstract class ServiceConnection extends DefaultConnectionHandler
{
    /**
     * ServiceInfo object to export information about the service.
     */
    public ServiceInfo status;

    /**
     * Calls the overridable getServiceClasses from the constructor, so an override runs before any
     * subclass field is initialized. status starts as null until a subclass assigns it.
     */
    public ServiceConnection()
    {
        status = null;

        Class[] serviceClasses = getServiceClasses();
        HashMap<Class,Object> serviceMap = new HashMap<Class,Object>();
        if (serviceClasses != null && serviceClasses.length != 0)
        {
            for (Class c : serviceClasses)
            {
                serviceMap.put(c, null);
            }
        }
    }

    /**
     * Indicate which service implementations this object implements.
     *
     * @return An array of service implementations, or null
     */
    public Class[] getServiceClasses()
    {
        return null;
    }

    /**
     * Gets the {@link ServiceInfo} of the service.
     *
     * @return The stored {@link ServiceInfo} object, possibly null.
     */
    @Override
    public final ServiceInfo getStatus()
    {
        // Returns the same stored object on every call, or null if nothing was assigned.
        return status;
    }
}
