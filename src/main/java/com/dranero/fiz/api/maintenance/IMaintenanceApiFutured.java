/*
 * Offers the asynchronous form of IMaintenanceApi: each of its 26 methods appears here with the
 * same name and the same parameter types in the same order, but returns a FutureResult of the
 * result type, with boolean boxed to Boolean. These signatures carry no encoding annotations and
 * declare no checked exceptions.
 */
package com.dranero.fiz.api.maintenance;

import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

public interface IMaintenanceApiFutured {

	/**
	 * Nothing in this interface is tied to IMaintenanceApi, so a signature change there has to be
	 * repeated here by hand.
	 */
	FutureResult<Boolean> cleanfiler(String password);

	FutureResult<String> checki18n();

	FutureResult<CleanResultBean> cleanOldThumbnails(String password, Boolean dryRunDelete);

	FutureResult<CleanResultBean> cleanUnaccessibleMediaContent(String password, Boolean dryRunDelete);

	FutureResult<CleanResultBean> cleanUnaccessibleFile(String password, Boolean dryRunDelete);

	FutureResult<CleanResultBean> cleanMediaWithoutFile(String password, Boolean dryRunDelete);

	FutureResult<Boolean> cleanAlarmStateOne(String password);

	FutureResult<Boolean> gcforallfamily(String password, Boolean dryRunDelete);

	FutureResult<Boolean> migrateDisplayName(String password);

	/**
	 * The synchronous version of this method declares a checked exception; this signature declares
	 * none.
	 */
	FutureResult<Boolean> migrateGeolocSharingSettings(String password);

	FutureResult<Boolean> migrateToCloud(String password);

	FutureResult<Boolean> migratemimetype(String password);

	FutureResult<Boolean> testLoadCloud(String password);

	FutureResult<Boolean> transformEmailIdentifierToLowercase(String password);

	FutureResult<CleanResultBean> fillreso(String password, Boolean dryRun, int maxIter);

	FutureResult<CleanResultBean> filloneReso(String password, Boolean dryRun, long mediaContentId);

	// Movistar
	FutureResult<Boolean> movistarMigrationImportCsv(String password, FizFile csv, boolean newCSV);

	/**
	 * Arguments follow the synchronous order: bucket size, state, total number to process, credit
	 * type, thread count.
	 */
	FutureResult<Integer> movistarMigrationProv(String password, int bucketSize, MovistarMigrationState state, int totalNumberToProcess, CreditTypeEnum creditType, int threadNb);

	FutureResult<Integer> movistarMigrationUnprov(String password, Integer bucketSize, MovistarMigrationState state);

	FutureResult<Integer> movistarMigrationFamilies(String password, Integer bucketSize, MovistarMigrationState state);

	FutureResult<Boolean> movistarMigrateCleanFWAccounts(String password);

	FutureResult<Boolean> movistarMigrationSetPwd(String password, String msisdn);

	FutureResult<Boolean> movistarMigrateDoProvOneAccount(String password, long movistarImportId);
	
	FutureResult<Boolean> orangeISE2TimeoutRecuperator(String password);

	FutureResult<String> migratetaskaccountinfo(String password, int count);

	FutureResult<String> repairmessagemediapointedby(String password, int count);

}
