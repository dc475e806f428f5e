/*
 * Holds one DeviceServices record per device uuid, starting with the local device, and answers
 * device and service queries from those records under the store's lock. Where a record's own lock
 * is also needed, it is taken inside the store's. Static helpers filter services by access level,
 * derive a short hash of a service list, and save the serialized list under that hash in the
 * hashservices table. The constructor also schedules a PeriodicTask on the shared executor at a
 * fixed delay of 43,200,000 ms (12 hours).
 */
package app.discovery;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import compare.SelectorComparator;
import device.connection.ExecutorHolder;
import connection.HashUtils;
import connection.PeriodicTask;
import connection.ServiceSerializer;
import hash.HashDatabase;
import app.device.ConnectionUtils;
import app.device.DeviceInfo;
import app.device.ServiceInfo;
import platform.PlatformDelegate;
import platform.PlatformManager;
import runtime.ServiceRuntime;
import serialization.SerializationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DiscoveryStore
{
  /**
   * Sort order that computeHash applies, so the same services given in a different order produce
   * the same hash.
   */
  public static final SelectorComparator SERVICE_COMPARATOR = new SelectorComparator(2);
  
  /**
   * Device uuid to DeviceServices, with an initial capacity of 300; it is accessed inside this
   * store's synchronized methods.
   */
  public final HashMap records = new HashMap(300);
  
  public DiscoveryStore()
  {
    // The local device's record exists from construction, and getAllServices reads it without a
    // null check.
    records.put(ConnectionUtils.getLocalUuid(), new DeviceServices(null, ConnectionUtils.getLocalDevice()));
    androidx.activity.d_2 purgeTask = new androidx.activity.d_2(15, this);
    // The first run comes after 12 hours, then 12 hours pass between the end of one run and the
    // start of the next.
    ExecutorHolder.executor.scheduleWithFixedDelay(new PeriodicTask(43200000L, 43200000L, purgeTask, "WHISPERLINK_MAIN_THREAD_TASK_TIME_TO_RUN_", "DiscoveryStore_purge"), 43200000L, 43200000L, TimeUnit.MILLISECONDS);
  }
  
  // Stores the serialized services under their hash in the hash services table.
  public static void saveHash(List services, String deviceId)
  {
    // A null or empty list stops here without touching the database.
    if ((services == null) || (services.isEmpty()))
    {
      com.bumptech.glide.e_2.T("DiscoveryStore", "services is in valid, don't save to database", null);
      return;
    }
    // computeHash sorts the caller's list in place as a side effect.
    String hash = computeHash(services);
    String error;
    if (com.bumptech.glide.d_2.J(hash))
    {
      error = "services are not empty, but snapshot hash is empty";
    }
    else
    {
      com.bumptech.glide.e_2.t("DiscoveryStore", String.format("Adding hash %s for services from device %s", hash, deviceId), null);
      PlatformManager manager = ServiceRuntime.getInstance();
      // rowId stays -1 unless an insert returns a row id or a conflict sets -2. A missing manager
      // or hash database, a failed serialization, or an invalid argument all leave -1 and reach
      // the final error message.
      long rowId = -1L;
      if (manager != null)
      {
        HashDatabase hashDatabase = ((PlatformDelegate)manager.getService(PlatformDelegate.class)).platform.hashDatabase;
        if (hashDatabase != null)
        {
          byte[] serialized = null;
          boolean serializeFailed = false;
          try
          {
            serialized = ServiceSerializer.serialize(services);
          }
          catch (SerializationException e)
          {
            com.bumptech.glide.e_2.v("AndroidHashServicesProvider", "Failed to serialize services", e);
            serializeFailed = true;
          }
          if (!serializeFailed)
          {
            SQLiteDatabase database = hashDatabase.database;
            if ((database != null) && (!com.bumptech.glide.d_2.J(hash)) && (serialized != null))
            {
              ContentValues values = new ContentValues();
              values.put("hash", hash);
              values.put("services", serialized);
              try
              {
                // With CONFLICT_FAIL, an existing hash raises
                // SQLiteConstraintException instead of replacing the row.
                rowId = database.insertWithOnConflict("hashservices", null, values, SQLiteDatabase.CONFLICT_FAIL);
              }
              catch (SQLiteFullException e)
              {
                com.bumptech.glide.e_2.v("AndroidHashServicesProvider", "Database is full, drop all the tables and recreate again", null);
                // On a full database the table is dropped and recreated through onCreate, then the
                // insert is tried once more. An exception from that retry is not handled by the
                // sibling catch clauses and leaves saveHash.
                database.execSQL("DROP TABLE IF EXISTS hashservices");
                hashDatabase.onCreate(database);
                rowId = database.insertWithOnConflict("hashservices", null, values, SQLiteDatabase.CONFLICT_FAIL);
              }
              catch (SQLiteConstraintException e)
              {
                com.bumptech.glide.e_2.x("AndroidHashServicesProvider", "Insertion conflict hit, ignore. hash=" + hash, null);
                // -2 treats an already stored hash as success, so no error message follows.
                rowId = -2L;
              }
              catch (Exception e)
              {
                com.bumptech.glide.e_2.v("AndroidHashServicesProvider", "Unknown SQLite database exception", e);
              }
            }
            else
            {
              com.bumptech.glide.e_2.v("AndroidHashServicesProvider", "Fail to add one entry, invalid arguments", null);
            }
          }
        }
        else
        {
          com.bumptech.glide.e_2.t("DiscoveryStore", "hash service provider doesn't exist", null);
        }
      }
      if (rowId != -1L) {
        return;
      }
      error = "Fail to save hash services pair into database";
    }
    com.bumptech.glide.e_2.v("DiscoveryStore", error, null);
  }
  
  /**
   * Returns null for a null list. Otherwise the access level of deviceInfo toward the local device
   * is computed once, and the services ConnectionUtils.isAccessible allows at that level are kept.
   */
  public static ArrayList filterServices(DeviceInfo deviceInfo, List services)
  {
    if (services == null) {
      return null;
    }
    ArrayList filtered = new ArrayList();
    int rank = ConnectionUtils.getAccessLevel(deviceInfo, ConnectionUtils.getLocalDevice());
    for (ServiceInfo service : (List<ServiceInfo>)services)
    {
      if (ConnectionUtils.isAccessible(service, rank)) {
        filtered.add(service);
      }
    }
    return filtered;
  }
  
  // Sorts the list in place and returns at most the first 10 characters of its hash.
  public static String computeHash(List services)
  {
    // For a non-empty list, the sorted list's toString is hashed and cut to 10 characters: a
    // 40-character hash becomes its first 10, while a 6-character one is kept whole. A null or
    // empty list gives the hash of the empty string, untruncated.
    if ((services != null) && (!services.isEmpty()))
    {
      Collections.sort(services, SERVICE_COMPARATOR);
      String hash = HashUtils.hash(services.toString());
      int length = hash.length();
      return hash.substring(0, length > 10 ? 10 : length);
    }
    return HashUtils.hash("");
  }
  
  /**
   * Skips services whose sid fails the d_2.J check. A known uuid passes the service to
   * DeviceServices.addService, and its change flag is discarded; a new uuid gets a record built
   * from this service and a route-less copy of deviceInfo.
   */
  public final synchronized void addService(ServiceInfo service, DeviceInfo deviceInfo)
  {
    String uuid = deviceInfo.uuid;
    if (com.bumptech.glide.d_2.J(service.sid))
    {
      com.bumptech.glide.e_2.T("DiscoveryStore", "Empty service id from " + uuid + " is not supported", null);
      return;
    }
    if (records.containsKey(uuid))
    {
      ((DeviceServices)records.get(uuid)).addService(service);
      return;
    }
    DeviceServices record = new DeviceServices(service, deviceInfo);
    records.put(uuid, record);
  }
  
  /**
   * The local uuid returns ConnectionUtils.getLocalDevice directly, bypassing its record. With
   * enabledOnly, a record with no enabled service gives null, and otherwise a copy with routes
   * filtered to enabled transports; without it, an unfiltered copy.
   */
  public final synchronized DeviceInfo getDeviceInfo(String uuid, boolean enabledOnly)
  {
    if (com.bumptech.glide.d_2.J(uuid)) {
      return null;
    }
    if (uuid.equals(ConnectionUtils.getLocalUuid())) {
      return ConnectionUtils.getLocalDevice();
    }
    DeviceServices record = getRecord(uuid);
    if (record == null) {
      return null;
    }
    if ((enabledOnly && record.hasEnabledService()) || !enabledOnly) {
      return record.getDevice(enabledOnly);
    }
    return null;
  }
  
  /**
   * Follows the same rules as getDeviceInfo with enabledOnly true, but takes the uuid and record
   * from an entry rather than looking them up.
   */
  public final synchronized DeviceInfo getDeviceFromEntry(Map.Entry entry)
  {
    if (entry == null) {
      return null;
    }
    String uuid = (String)entry.getKey();
    DeviceServices record = (DeviceServices)entry.getValue();
    if ((!com.bumptech.glide.d_2.J(uuid)) && (record != null))
    {
      if (ConnectionUtils.getLocalUuid().equals(uuid)) {
        return ConnectionUtils.getLocalDevice();
      }
      if (!record.hasEnabledService()) {
        return null;
      }
      return record.getDevice(true);
    }
    return null;
  }
  
  public final synchronized DeviceServices getRecord(String uuid)
  {
    return (DeviceServices)records.get(uuid);
  }
  
  /**
   * Returns null unless the record has an enabled service. The record lock is taken inside the
   * store lock, the same order removeService uses.
   */
  public final synchronized ServiceInfo getService(String uuid, String serviceId)
  {
    DeviceServices record = getRecord(uuid);
    ServiceInfo service;
    if ((record != null) && (record.hasEnabledService()))
    {
      synchronized (record)
      {
        service = (ServiceInfo)record.services.get(serviceId);
      }
    }
    else
    {
      service = null;
    }
    return service;
  }
  
  /**
   * Returns the local device's services as filtered by getEnabledRecords.
   */
  public final synchronized ArrayList getAllServices()
  {
    return getRecord(ConnectionUtils.getLocalUuid()).getEnabledRecords();
  }
  
  /**
   * Returns all services of the device regardless of enabled states, in a new list; an unknown
   * uuid gives an empty list.
   */
  public final synchronized List getServicesOf(String uuid)
  {
    DeviceServices record = getRecord(uuid);
    if (record != null) {
      return record.getAllRecords();
    }
    return Collections.emptyList();
  }
  
  /**
   * Returns true only when the id was present and has been removed.
   */
  public final synchronized boolean removeService(String uuid, String serviceId)
  {
    DeviceServices record = getRecord(uuid);
    if (record == null) {
      return false;
    }
    boolean removed;
    synchronized (record)
    {
      if (record.services.containsKey(serviceId))
      {
        record.services.remove(serviceId);
        removed = true;
      }
      else
      {
        removed = false;
      }
    }
    return removed;
  }
}
