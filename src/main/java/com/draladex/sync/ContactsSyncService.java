package com.draladex.sync;

/**
 * Binds the system to the SyncAdapter for the contacts (res/xml/syncadapter_contacts.xml).
 */
public class ContactsSyncService extends SyncService {
}
