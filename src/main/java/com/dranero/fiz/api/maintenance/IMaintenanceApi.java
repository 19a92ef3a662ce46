/*
 * Declares the remote maintenance operations as annotated signatures: @ApiInterface groups them
 * under "maintenance", @ApiMethod attaches a string name to each method and @Encodable attaches a
 * key to each argument. Every method except checki18n takes the password as its first argument.
 * The cleaning methods take a dry-run flag and return CleanResultBean counters; the migration
 * methods take bucket sizes and a migration state and return an Integer or a boolean.
 * IMaintenanceApiFutured repeats each method with a FutureResult return.
 */
package com.dranero.fiz.api.maintenance;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.media.AcceptMimeType;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.movistar.FizApiMovistarHubHttpException;

@ApiInterface(name = "maintenance")
public interface IMaintenanceApi {

    /**
     * Returns a plain boolean and, unlike the clean methods that return CleanResultBean, takes no
     * dry-run flag.
     */
    @ApiMethod(name = "cleanfiler")
    boolean cleanfiler(@Encodable(value = "password") String password);

    @ApiMethod(name = "checki18n")
    String checki18n();

    /**
     * The four clean methods share one shape: the password plus a Boolean under the key
     * "dryrundelete", returning a CleanResultBean.
     */
    @ApiMethod(name = "cleanOldThumbnails")
    CleanResultBean cleanOldThumbnails(@Encodable(value = "password") String password, @Encodable(value = "dryrundelete") Boolean dryRunDelete);

    @ApiMethod(name = "cleanUnaccessibleMediaContent")
    CleanResultBean cleanUnaccessibleMediaContent(@Encodable(value = "password") String password, @Encodable(value = "dryrundelete") Boolean dryRunDelete);

    @ApiMethod(name = "cleanUnaccessibleFile")
    CleanResultBean cleanUnaccessibleFile(@Encodable(value = "password") String password, @Encodable(value = "dryrundelete") Boolean dryRunDelete);

    @ApiMethod(name = "cleanMediaWithoutFile")
    CleanResultBean cleanMediaWithoutFile(@Encodable(value = "password") String password, @Encodable(value = "dryrundelete") Boolean dryRunDelete);

    @ApiMethod(name = "cleanAlarmStateOne")
    boolean cleanAlarmStateOne(@Encodable(value = "password") String password);

    /**
     * The annotated name can differ from the Java name, as here with "gcmedia" and below with
     * "mediatocloud", so renaming the Java method leaves its annotated name unchanged.
     */
    @ApiMethod(name = "gcmedia")
    boolean gcforallfamily(@Encodable(value = "password") String password, @Encodable(value = "dryrundelete") Boolean dryRunDelete);

    @ApiMethod(name = "migratedisplayname")
    boolean migrateDisplayName(@Encodable(value = "password") String password);

    /**
     * This method and every method declared after the families migration declare a checked
     * exception; the migrations between them do not.
     */
    @ApiMethod(name = "migrategeolocsharing")
    boolean migrateGeolocSharingSettings(@Encodable(value = "password") String password) throws FizApiMovistarHubHttpException;

    @ApiMethod(name = "mediatocloud")
    boolean migrateToCloud(@Encodable(value = "password") String password);

    @ApiMethod(name = "migratemimetype")
    boolean migratemimetype(@Encodable(value = "password") String password);

    @ApiMethod(name = "testloadcloud")
    boolean testLoadCloud(@Encodable(value = "password") String password);

    @ApiMethod(name = "emailidentifiertolowercase")
    boolean transformEmailIdentifierToLowercase(@Encodable(value = "password") String password);

    /**
     * The flag here is keyed "dryrun", not "dryrundelete" as in the clean methods, so the key has
     * to be matched per method; maxiter is a primitive int.
     */
    @ApiMethod(name = "fillreso")
    CleanResultBean fillreso(@Encodable(value = "password") String password, @Encodable(value = "dryrun") Boolean dryRun, @Encodable(value = "maxiter") int maxIter);

    /**
     * Takes a single long id where fillreso takes an iteration count; being primitive, the id
     * cannot be left out.
     */
    @ApiMethod(name = "fillonereso")
    CleanResultBean filloneReso(@Encodable(value = "password") String password, @Encodable(value = "dryrun") Boolean dryRun, @Encodable(value = "mediaContentId") long mediaContentId);

    // Movistar migration
    @ApiMethod(name = "movistarmigrationimportcsv")
    boolean movistarMigrationImportCsv(@Encodable(value = "password") String password, @Encodable("csv") @AcceptMimeType(value = "application/octet-stream", isPremiumValidation = false) FizFile csv, @Encodable("newCSV") boolean newCSV);

    /**
     * Every argument here is a primitive or a non-nullable type, whereas the two following
     * migrations mark bucketsize and state isNullable = true and type the size as Integer so both
     * can be omitted.
     */
    @ApiMethod(name = "movistarmigrationprov")
    Integer movistarMigrationProv(@Encodable(value = "password") String password, @Encodable(value = "bucketsize") int bucketSize, @Encodable(value = "state") MovistarMigrationState state,
            @Encodable(value = "totalNumberToProcess") int totalNumberToProcess, @Encodable(value = "credittype") CreditTypeEnum creditType, @Encodable(value = "threadnb") int threadNb);

    @ApiMethod(name = "movistarmigrationunprov")
    Integer movistarMigrationUnprov(@Encodable(value = "password") String password, @Encodable(isNullable = true, value = "bucketsize") Integer bucketSize,
            @Encodable(isNullable = true, value = "state") MovistarMigrationState state);

    @ApiMethod(name = "movistarmigrationfamilies")
    Integer movistarMigrationFamilies(@Encodable(value = "password") String password, @Encodable(isNullable = true, value = "bucketsize") Integer bucketSize,
            @Encodable(isNullable = true, value = "state") MovistarMigrationState state);

    @ApiMethod(name = "movistarmigrationcleanfwaccounts")
    boolean movistarMigrateCleanFWAccounts(@Encodable(value = "password") String password) throws FizApiMovistarHubHttpException;

    @ApiMethod(name = "movistarmigrationprovoneaccount")
    boolean movistarMigrateDoProvOneAccount(@Encodable(value = "password") String password, @Encodable("movistarImportId") long movistarImportId) throws FizApiMovistarHubHttpException;

    @ApiMethod(name = "movistarmigrationsetpwd")
    boolean movistarMigrationSetPwd(@Encodable(value = "password") String password, @Encodable("msisdn") String msisdn) throws FizApiMovistarHubHttpException;

    @ApiMethod(name = "orangeise2timeoutrecuperator")
    boolean orangeISE2TimeoutRecuperator(@Encodable(value = "password") String password) throws FizApiMovistarHubHttpException;

    /**
     * This method and the one after it take a count and return a String rather than a boolean.
     */
    @ApiMethod(name = "migratetaskaccountinfo")
    String migratetaskaccountinfo(@Encodable(value = "password") String password, @Encodable(value = "count") int count) throws FizApiMovistarHubHttpException;

    @ApiMethod(name = "repairmessagemediapointedby")
    String repairmessagemediapointedby(@Encodable(value = "password") String password, @Encodable(value = "count") int count) throws FizApiMovistarHubHttpException;
}
