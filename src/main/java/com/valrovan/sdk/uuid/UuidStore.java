/*
 * Storage contract for a single device UUID: save, read and delete.
 */
package com.valrovan.sdk.uuid;

public interface UuidStore {

    boolean saveUuid(String uuid);

    String getUuid();

    boolean deleteUuid(String uuid);
}
