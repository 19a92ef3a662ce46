/*
 * States passed to the bulk provisioning, unprovisioning and family migration calls.
 */
package com.dranero.fiz.api.maintenance;

public enum MovistarMigrationState {

	TO_IMPORT_ACCOUNT,TO_IMPORT_ACCOUNT_AGAIN,TO_IMPORT_FAMILY,DONE,ERROR_PROV,ERROR_FAMILY,RESET_ON_DRALADEX;
}
