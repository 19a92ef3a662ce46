package com.dranero.fiz.api.account;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.Date;
import java.util.TimeZone;

@ApiInterface(name = "acc")
public interface IAccountApi {

	/**
	 * Permet d'ajouter un nouveau email ou numéro de mobile au compte courant. Cet
	 * identifiant doit être validé, via une notification email ou sms.
	 *
	 * @param type
	 *            Le type d'identifiant est obligatoire.
	 * @param identifier
	 *            L'identifiant
	 * @param countryCode
	 *            Le code pays
	 * @param sendValidationCode
	 *            Si l'envoi d'un code de validation est souhaité
	 *
	 * @return Le compte mis-à-jour dans son état actuel si l'ajout à réussi.
	 * @throws FizAccountAlreadyExistsException
	 *             Si l'identifiant est associé à un autre compte FIZ.
	 * @throws FizApiAccIdentifierInvalidException
	 *             Si l'identifiant n'est pas valide (email ou MSISDN).
	 */
	@ApiMethod(name = "addidentifier")
	IAccount addAccountIdentifier(@Encodable(isNullable = false, value = "type") AccountIdentifierTypeEnum type,
			@Encodable(maxUTF8length = 250, value = "identifier") String identifier,
			@Encodable(value = "countryCode") String countryCode,
			@Encodable(isNullable = true, value = "sendaccountidentifiervalidationcode") Boolean sendValidationCode)
			throws FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException;

	/**
	 * Takes exactly the same parameters, encoded names and checked exceptions as
	 * addAccountIdentifier. It returns only the added IAccountIdentifier instead of the whole
	 * IAccount. The type is declared non-nullable, while sendValidationCode is nullable. The
	 * encoded name of that flag is the same string as the name of the separate
	 * sendaccountidentifiervalidationcode call.
	 */
	@ApiMethod(name = "addidentifier2")
	public IAccountIdentifier addAccountIdentifier2(
			@Encodable(isNullable = false, value = "type") AccountIdentifierTypeEnum type,
			@Encodable(maxUTF8length = 250, value = "identifier") String identifier,
			@Encodable(value = "countryCode") String countryCode,
			@Encodable(isNullable = true, value = "sendaccountidentifiervalidationcode") Boolean sendValidationCode)
			throws FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException;

	/**
	 * Permet de modifier l'identifiant d'un compte FIZ si l'ancien est validé.
	 *
	 * @param type
	 *            Le type de l'ancien identifiant : Optionnel.
	 * @param oldIdentifier
	 *            L'ancien identifiant : Optionnel.
	 * @param newIdentifier
	 *            Le nouvel identifiant.
	 * @return l'identifier.
	 * @throws FizApiAccIdentifierInvalidException
	 *             Si l'identifiant n'est pas un email et un MSISDN valide.
	 * @throws FizCredentialInvalidException
	 *             La clé pour la transaction n'a pas été reconnue.
	 */
	@ApiMethod(name = "changeaccountidentifier")
	IAccountIdentifier changeAccountIdentifier(@Encodable(isNullable = true, value = "oldid") Long oldid,
			@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum type,
			@Encodable(isNullable = true, value = "countryCode") String countryCode,
			@Encodable(isNullable = true, maxUTF8length = 250, value = "oldidentifier") String oldIdentifier,
			@Encodable(maxUTF8length = 250, value = "newidentifier") String newIdentifier)
			throws FizApiModelDoesNotExistException, FizAccountAlreadyExistsException,
			FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException,
			FizCredentialInvalidException;

	/**
	 * Permet de changer le mots de passe du compte FIZ. Le choix du mot de passe
	 * est soumis à des règles de validations. Ce mot de passe est associé à
	 * l'identifiant principal du compte.
	 *
	 * @param password
	 *            L'ancien mot de passe.
	 * @param newPassword
	 *            Le nouveau mot de passe
	 * @return Une clé de transaction permettant de revendiquer la demande
	 *         lorsque le compte n'est pas vérifié.
	 * @throws FizAccountNotFoundException
	 *             Si l'identifiant n'est associé à aucun compte FIZ.
	 * @throws FizCredentialInvalidException
	 *             Si le mot de passe lors de la connexion n'est pas valide.
	 * @throws FizAccountBlockedForPasswordException
	 *             Si le compte est bloqué suite à plusieurs tentatives
	 *             d'authentifications sans succès.
	 */
	@ApiMethod(name = "changepassword", isHttpsExpected = true)
	String changePassword(@Encodable(isNullable = true, value = "password") String password,
			@Encodable(isNullable = true, value = "newpassword") String newPassword)
			throws FizAccountNotFoundException, FizAccountIdentifierNotValidatedException,
			FizCredentialInvalidException, FizAccountBlockedForPasswordException;

	/**
	 * Permet de tester si le mot de passe est correct
	 * 
	 * @param password
	 *            Le mot de passe.
	 * @return la validité
	 * @throws FizAccountNotFoundException
	 *             Si l'identifiant n'est associé à aucun compte FIZ.
	 * @throws FizCredentialInvalidException
	 *             Si le mot de passe lors de la connexion n'est pas valide.
	 * @throws FizAccountBlockedForPasswordException
	 *             Si le compte est bloqué suite à plusieurs tentatives
	 *             d'authentifications sans succès.
	 */
	@ApiMethod(name = "checkpassword", isHttpsExpected = true)
	boolean checkPassword(@Encodable(isNullable = true, value = "password") String password)
			throws FizAccountNotFoundException, FizAccountIdentifierNotValidatedException,
			FizCredentialInvalidException, FizAccountBlockedForPasswordException;

	/**
	 * Permet de créer une nouvelle famille et de l'associer au compte courant. Les
	 * autorisations de ce compte sont les plus élevées sur ce nouveau groupe.
	 *
	 * @param name
	 *            Le nom de la famille.
	 * @param role
	 *            L'attribut ou le rôle de la famille
	 * @param customFamilyRole
	 *            L'attribut ou le rôle de la famille (le nom est personnalisé, à
	 *            employer lorsque le rôle est UNKNOWN)
	 * @param fileResource
	 *            Image de la famille
	 * @return L'id de la famille crée
	 *
	 * @throws FizApiPremiumRequiredException
	 *             Le rôle de la famille doit être premium
	 * @throws FizFamilyAlreadyExistWithThisNameException
	 *             Une famille existe déjà avec le même nom.
	 *
	 * @throws FizAccountAlreadyHasAFirstFamilyException
	 *             Le compte est déjà associé à une première famille.
	 * @throws FizAccountAlreadyInThisFamilyException
	 *             Le compte est déjà associé à cette famille.
	 */
	@ApiMethod(name = "createfamily")
	Long createFamily(@Encodable(maxUTF8length = 380, value = "name") String name,
			@Encodable(isNullable = true, value = "role") FamilyRoleTypeEnum role,
			@Encodable(isNullable = true, maxUTF8length = 255, value = "customFamilyRole") String customFamilyRole,
			@Encodable(isNullable = true, value = "cover") FizFile fileResource)
			throws AFizApiUnattendedException, FizApiPremiumRequiredException,
			FizFamilyAlreadyExistWithThisNameException, FizAccountAlreadyHasAFirstFamilyException,
			FizAccountAlreadyInThisFamilyException, FizApiAccIdentifierNotvalidatedException;

	/**
	 *
	 * Permet de créer un sous-compte ou un compte lié au compte courant. Cette
	 * méthode peut être utilisée sur une plateforme où aucun type d'identifiants ne
	 * peut être lié. Il est un sous-compte si le rôle du compte courant est
	 * supérieure ou égale à ce nouveau compte (ex: CAREFUL > ADULTE ou ADULTE +
	 * HOMER > HOMER). Il est un compte liée dans le cas contraire. Une clé de
	 * transaction est nécessaire afin de revendiquer la propriété du compte sur une
	 * nouvelle plateforme. Aucun mot de passe n'est associé et le compte ne peut
	 * être recouvré sur un autre support. Seul un retour sur cette plateforme est
	 * autorisé via la clé de transaction.
	 *
	 * @param name
	 *            Le nom du profil
	 * @param role
	 *            Le rôle du profil
	 * @param customFamilyRole
	 *            Le rôle du profil (Uniquement quand c'est le rôle imposé n'est pas
	 *            disponible)
	 * @param birthday
	 *            Sa date de naissance
	 * @param timeZoneCode
	 *            Le fuseau horaire dans lequelle le profil se trouve : Optionnel
	 * @param locale
	 *            La langue parlée par ce profil : Optionnel
	 * @param fileResource
	 *            L'avatar du profil : Optionnel
	 *
	 * @throws FizAccountAlreadyHasAFirstFamilyException
	 *             Le compte est déjà associé avec l'utilisateur courant.
	 * @throws FizMediaQuotaExceededException
	 *             Le débit de l'utilisateur maximal est dépassé.
	 * @throws FizAccountAlreadyInThisFamilyException
	 *             Le compte est déjà associé avec cette famille.
	 * @throws FizCredentialInvalidException
	 *             La clé n'a pas été retrouvée.
	 * @return L'id du utilisateur crée
	 */
	@ApiMethod(name = "createsubaccount")
	Long createSubAccount(@Encodable(value = "role") FamilyRoleTypeEnum role,
			@Encodable(isNullable = true, maxUTF8length = 255, value = "customFamilyRole") String customFamilyRole,
			@Encodable(isNullable = false, maxUTF8length = 45, value = "firstname") String name,
			@Encodable(isNullable = true, value = "birthday") Date birthday,
			@Encodable(isNullable = true, value = "timezone") TimeZone timeZoneCode,
			@Encodable(isNullable = true, value = "locale") String locale,
			@Encodable(isNullable = true, value = "picture") FizFile fileResource,
			@Encodable(isNullable = true, maxUTF8length = 500, value = "homeAddress") String homeAddress,
			@Encodable(isNullable = true, maxUTF8length = 500, value = "workAddress") String workAddress)
			throws FizCredentialInvalidException, FizMediaQuotaExceededException,
			FizFamilyAlreadyExistWithThisNameException, FizAccountAlreadyHasAFirstFamilyException,
			FizAccountAlreadyInThisFamilyException;

	/**
	 * Declares no checked exception. All three parameters are nullable, so any of them may be
	 * omitted, and the result is a plain String.
	 */
	@ApiMethod(name = "generateDeepLoginLink")
	String generateDeepLoginLink(@Encodable(isNullable = true, value = "page") String page,
			@Encodable(isNullable = true, value = "webWanted") Boolean webWanted,
			@Encodable(isNullable = true, value = "dev") Boolean dev);

	/**
	 * Autorise le client (terminal) à se connecter aux serveurs FIZ. Une clé de
	 * transaction est nécessaire pour authentifier le client. Sans cette clé, un
	 * nouveau compte est généré avec les informations fournies par le client.
	 * L'ensemble des autres informations sont confidentielles. Dans la mesure où
	 * un compte est déjà lié à ce terminal, un nouveau compte est recrée et le
	 * contenu des informations FIZ est supprimé.
	 *
	 * @param deviceId
	 *            L'identifiant qui est généré lorsque l'application FIZ est
	 *            créée au lancement sur le terminal.
	 * @param deviceModelType
	 *            Le type de modèle du terminal.
	 * @param applicationVersion
	 *            La version de l'application.
	 * @param timeZoneCode
	 *            Le fuseau horaire du terminal : Optionnel
	 * @param locale
	 *            La langue du terminal : Optionnel
	 * @param buildTimestamp
	 *            L'horodatage du build : Optionnel
	 *
	 * @return L'état du compte.
	 */
	@ApiMethod(name = "getstate")
	AccountStateBean getAccountState(@Encodable(value = "deviceId") String deviceId,
			@Encodable(value = "modelType") DeviceModelTypeEnum deviceModelType,
			@Encodable(value = "applicationVersion") String applicationVersion,
			@Encodable(isNullable = true, value = "timezone") TimeZone timeZoneCode,
			@Encodable(isNullable = true, value = "locale") String locale,
			@Encodable(isNullable = true, value = "buildTimestamp") Long buildTimestamp)
			throws FizDeviceIdMismatchException, FizApplicationVersionIncompatibleException;

	/**
	 * Permet d'obtenir les informations sur le compte.
	 *
	 * @return Le compte associé à l'utilisateur courant
	 */
	@ApiMethod(name = "getloggedaccount")
	IAccount getLoggedAccount();

	/**
	 * Permet d'obtenir les informations sur la famille d'un compte.
	 *
	 * @throws FizApiModelDoesNotExistException
	 *             Si le compte est associé à cette famille avec le compte courant.
	 * @return L'ensemble des informations sur les différentes familles du compte.
	 */
	@ApiMethod(name = "getallfamily")
	IExtendedFamily getLoggedAllFamily(@Encodable(isNullable = true, value = "withStateBean") Boolean withStateBean)
			throws FizApiModelDoesNotExistException;

	/**
	 * Permet d'obtenir les informations sur la famille d'un compte.
	 *
	 * @throws FizApiModelDoesNotExistException
	 *             Si le compte est associé à cette famille avec le compte courant.
	 * @return L'ensemble des informations sur une famille du compte.
	 */
	@ApiMethod(name = "getfamily")
	IFamily getLoggedFamily() throws FizApiModelDoesNotExistException;

	/**
	 * Permet d'obtenir les informations sur les droits supplémentaires.
	 * 
	 * @return L'ensemble des droits supplémentaires associé au compte courant.
	 */
	@ApiMethod(name = "getpremium")
	PremiumRightBean getPremiumRightBean();

	/**
	 * Permet d'obtenir l'ensemble des mots de passes associés au compte FIZ. Une
	 * négociation est nécessaire afin d'assurer un mot de passe fort et d'éviter
	 * son piratage par force brut. Les phones sont identifiées par leur gabarit
	 * (taille de l'écran, marque, type de CPU) et génèrent un mot de passe.
	 * L'utilisateur doit, lui, rentrer un mot de passe qui lui est unique, pour
	 * chaque plateforme sur laquelle il s'autorise. - Si l'identification de la
	 * plateforme (group) ou sa version est vide, il se voit proposer une plateforme
	 * et une version (défaut ou la dernière connue). - La plateforme par défaut est
	 * GAE et la version par défaut est le nom de la version en cours du serveur. -
	 * Un identifiant vide est autorisé lorsqu'il est également vide pour toutes les
	 * autres plateformes déjà identifiées.
	 *
	 * Exemple: - Si aucune information n'est donnée + la liste retournée est [http,
	 * prod] - Si la liste contient http + il aura un mot de passe pour le site FIZ
	 * (gwt) - Si https + il aura un mot de passe pour l'application Android,
	 * Windows ... - Si prod ou pindow + il aura un mot de passe pour le site web
	 * chargé en https par want.
	 *
	 * @return les clés ainsi que leur statut (autorisation, intégrité).
	 */
	@ApiMethod(name = "getsecuritystate")
	AccountSecurityBean getSecurityState();

	/**
	 * Permet d'inviter une plateforme à se connecter à FIZ. Sur cette plateforme,
	 * le compte est anonyme et non généré. Les photos, vidéos, la timeline et le
	 * profil sont constamment synchronisés sur toutes les plateformes.
	 *
	 * Les identifiants de ce compte peuvent être utilisés comme identifiants FIZ
	 * pour associer un compte lorsqu'il existe déjà sur une autre plateforme. Si le
	 * compte associé à ce compte est vide, il est copié vers la nouvelle. S'il
	 * existe déjà ou s'il existe une erreur, une clé de transaction est transmise.
	 * Elle doit être ensuite utilisée pour une mise à jour du compte FIZ.
	 *
	 * @param openId
	 *            L'identifiant (email ou numéro) du compte invité
	 * @param password
	 *            Le mot de passe : Optionnel
	 * @param role
	 *            Le rôle associé au compte
	 * @param customFamilyRole
	 *            Le rôle associé au compte (Uniquement quand c'est le rôle imposé
	 *            n'est pas disponible)
	 * @param firstName
	 *            Le prénom du profil
	 * @param mobile
	 *            Le numéro de téléphone : Optionnel
	 * @param birthday
	 *            Sa date de naissance : Optionnel
	 * @param timeZone
	 *            Le fuseau horaire dans lequelle le profil se trouve : Optionnel
	 * @param locale
	 *            La langue parlée par ce profil : Optionnel
	 * @param picture
	 *            L'avatar du profil : Optionnel
	 * @param homeAddress
	 *            L'adresse du domicile : Optionnel
	 * @param workAddress
	 *            L'adresse du travail : Optionnel
	 *
	 * @throws FizMediaQuotaExceededException
	 *             Le débit d'utilisation de téléchargement maximal a été atteint.
	 * @throws FizAccountAlreadyExistsException
	 *             Le compte FIZ souhaité est déjà associé à un autre compte. Cette
	 *             exception ne peut pas être retournée si la clé de transaction est
	 *             passée en paramètre.
	 * @throws FizCredentialInvalidException
	 *             La clé n'a pas été retrouvée.
	 * @return L'id du utilisateur crée
	 */
	@ApiMethod(name = "invite", isHttpsExpected = true)
	Long inviteToFamily(@Encodable(maxUTF8length = 250, value = "identifier") String openId,
			@Encodable(isNullable = true, value = "password") String password,
			@Encodable(value = "role") FamilyRoleTypeEnum role,
			@Encodable(isNullable = true, maxUTF8length = 255, value = "customFamilyRole") String customFamilyRole,
			@Encodable(isNullable = false, maxUTF8length = 45, value = "firstname") String firstName,
			@Encodable(isNullable = true, value = "mobile") String mobile,
			@Encodable(isNullable = true, value = "birthday") Date birthday,
			@Encodable(isNullable = true, value = "timezone") TimeZone timeZone,
			@Encodable(isNullable = true, value = "locale") String locale,
			@Encodable(isNullable = true, value = "picture") FizFile picture,
			@Encodable(isNullable = true, maxUTF8length = 500, value = "homeAddress") String homeAddress,
			@Encodable(isNullable = true, maxUTF8length = 500, value = "workAddress") String workAddress)
			throws FizAccountAlreadyExistsException, FizCredentialInvalidException, FizMediaQuotaExceededException,
			FizFamilyAlreadyExistWithThisNameException, FizAccountAlreadyHasAFirstFamilyException,
			FizAccountAlreadyInThisFamilyException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException;

	/**
	 * Permet de supprimer un email ou numéro de mobile au compte courant.
	 *
	 * @param accountIdentifierId
	 *            L'id de l'identifiant à supprimer
	 *
	 * @return Le compte mis-à-jour dans son état actuel si la suppression a réussi.
	 * @throws FizApiModelDoesNotExistException
	 *             Si l'identifiant n'existe pas.
	 */
	@ApiMethod(name = "removeidentifier")
	IAccount removeAccountIdentifier(@Encodable(value = "id") Long accountIdentifierId)
			throws FizApiModelDoesNotExistException;

	/**
	 * Same parameter and exception as removeAccountIdentifier; only the result differs, the
	 * affected IAccountIdentifier instead of the updated IAccount. In both calls the id is not
	 * marked nullable.
	 */
	@ApiMethod(name = "removeidentifier2")
	IAccountIdentifier removeAccountIdentifier2(@Encodable(value = "id") Long accountIdentifierId)
			throws FizApiModelDoesNotExistException;

	/**
	 * Every parameter is nullable, so the identifier can be designated either by its id or by
	 * type, value and country code. The value is capped at 250 UTF-8 bytes, like every other
	 * identifier parameter in this interface.
	 */
	@ApiMethod(name = "sendaccountidentifiervalidationcode")
	Boolean sendAccountIdentifierValidationCode(@Encodable(value = "id", isNullable = true) Long id,
			@Encodable(value = "type", isNullable = true) AccountIdentifierTypeEnum type,
			@Encodable(value = "identifier", maxUTF8length = 250, isNullable = true) String identifier,
			@Encodable(value = "countryCode", isNullable = true) String countryCode)
			throws FizApiModelDoesNotExistException, FizApiAccIdentifierInvalidException;

	/**
	 * Permet d'envoyer l'email de bienvenue
	 *
	 * @throws FizApiEmailInvalidException
	 *             si l'email identifiant le compte n'est pas valide
	 */
	@ApiMethod(name = "sendwelcomeemail")
	Boolean sendWelcomeEmail() throws FizApiEmailInvalidException;

	/**
	 * Permet de mettre à jour un profil.
	 *
	 * @param firstName
	 *            Le prénom du profil : Optionnel
	 * @param role
	 *            Le rôle associé au compte : Optionnel
	 * @param customFamilyRole
	 *            L'attribut ou le rôle de la famille (uniquement quand le rôle
	 *            imposée n'est pas disponible)
	 * @param birthday
	 *            Sa date de naissance : Optionnel
	 * @param gender
	 *            Le sexe de l'utilisateur : Optionnel
	 * @param timeZoneCode
	 *            Le fuseau horaire dans lequelle le profil se trouve : Optionnel
	 * @param locale
	 *            La langue parlée par ce profil : Optionnel
	 * @param picture
	 *            L'avatar du profil : Optionnel
	 *
	 * @throws FizMediaQuotaExceededException
	 *             Le débit d'utilisation de téléchargement maximal a été atteint.
	 * @throws FizAccountAlreadyExistsException
	 *             Le compte FIZ souhaité est déjà associé à un autre compte. Cette
	 *             exception ne peut pas être retournée si la clé de transaction est
	 *             passée en paramètre.
	 * @throws FizCredentialInvalidException
	 *             La clé n'a pas été retrouvée.
	 * @return L'id du profil
	 */
	@ApiMethod(name = "setprofile")
	Long setProfile(@Encodable(isNullable = true, value = "accountId") Long accountId,
			@Encodable(isNullable = true, maxUTF8length = 45, value = "pseudo") @Deprecated String pseudo,
			@Encodable(isNullable = true, maxUTF8length = 45, value = "firstname") String firstName,
			@Encodable(isNullable = true, value = "gender") GenderEnum gender,
			@Encodable(isNullable = true, value = "role") FamilyRoleTypeEnum role,
			@Encodable(isNullable = true, maxUTF8length = 255, value = "customFamilyRole") String customFamilyRole,
			@Encodable(isNullable = true, maxUTF8length = 250, value = "mobile") String mobile,
			@Encodable(isNullable = true, maxUTF8length = 250, value = "email") String email,
			@Encodable(isNullable = true, value = "birthday") Date birthday,
			@Encodable(isNullable = true, value = "timezone") TimeZone timeZoneCode,
			@Encodable(isNullable = true, value = "locale") String locale,
			@Encodable(isNullable = true, value = "picture") FizFile picture,
			@Encodable(isNullable = true, maxUTF8length = 500, value = "homeAddress") String homeAddress,
			@Encodable(isNullable = true, maxUTF8length = 500, value = "workAddress") String workAddress,
			@Encodable(isNullable = true, value = "color") String color,
			@Encodable(isNullable = true, value = "publishProfileChanged") Boolean publishProfileChanged,
			@Encodable(isNullable = true, maxUTF8length = 45, value = "customFirstName") String customFirstName,
			@Encodable(isNullable = true, value = "customAvatar") FizFile customAvatar)
			throws FizAccountAlreadyExistsException, FizCredentialInvalidException, FizMediaQuotaExceededException;

	/**
	 * All five flags share the type Boolean, so swapping two arguments still compiles. The order
	 * here differs from the property order of IAccount and puts the deprecated flag second. Every
	 * flag is nullable here, yet IAccount holds the first, third and fourth as primitive boolean,
	 * which cannot store null. The deprecated IAccount accessors still have a matching parameter
	 * here. Dropping them means changing this signature and setTerms in IAccountApiFutured as
	 * well.
	 */
	@ApiMethod(name = "setterms")
	AccountLoginInfo setTerms(@Encodable(isNullable = true, value = "termsChecked") Boolean termsChecked,
			@Encodable(isNullable = true, value = "termsHtcChecked") Boolean termsHtcChecked,
			@Encodable(isNullable = true, value = "termsOrangeFamilyPlaceChecked") Boolean termsOrangeFamilyPlaceChecked,
			@Encodable(isNullable = true, value = "termsSprintChecked") Boolean termsSprintChecked,
			@Encodable(isNullable = true, value = "termsProximusFamilyChecked") Boolean termsProximusFamilyChecked);

	/**
	 * Permet de mettre à jour le nom et la photo de couverture d'une famille.
	 *
	 * @param familySubject
	 *            Le nom de la famille.
	 * @param famillyAvatarFileResource
	 *            L'image de la famille.
	 * @param famillyCoverFileResource
	 *            La photo de couverture de la famille.
	 * @return La famille mise à jour
	 *
	 * @throws FizMediaQuotaExceededException
	 *             Le débit d'utilisation de téléchargement maximal a été atteint.
	 * @throws AFizApiUnattendedException
	 *             Le débit maximal pour de création de famille par compte premium
	 * @throws FizFamilyAlreadyExistWithThisNameException
	 *             Une famille existe déjà avec le même nom
	 */
	@ApiMethod(name = "updatefamily")
	IFamily updateFamily(@Encodable(isNullable = true, maxUTF8length = 380, value = "name") String familySubject,
			@Encodable(isNullable = true, value = "file") FizFile famillyAvatarFileResource,
			@Encodable(isNullable = true, value = "cover") FizFile famillyCoverFileResource)
			throws FizMediaQuotaExceededException, AFizApiUnattendedException, FizFamilyAlreadyExistWithThisNameException;

	/**
	 * The code, sent as "code" but named key in Java, is the only parameter not marked nullable.
	 * The identifier can be designated either by its id or by type, value and country code, the
	 * same block taken by sendaccountidentifiervalidationcode. autoacceptpendinginvite is
	 * nullable, so it may be omitted.
	 */
	@ApiMethod(name = "validateaccountidentifierwithcode")
	IAccount validateAccountIdentifierWithCode(@Encodable(value = "id", isNullable = true) Long id,
			@Encodable(value = "type", isNullable = true) AccountIdentifierTypeEnum type,
			@Encodable(value = "identifier", maxUTF8length = 250, isNullable = true) String identifier,
			@Encodable(value = "countryCode", isNullable = true) String countryCode, @Encodable(value = "code") String key,
			@Encodable(value = "autoacceptpendinginvite", isNullable = true) Boolean autoAcceptPendingInvite)
			throws FizApiModelDoesNotExistException, FizAccountIdentifierNotValidatedException,
			FizApiAccIdentifierInvalidException;

	/**
	 * Same parameters, encoded names and exceptions as validateAccountIdentifierWithCode. It
	 * returns the validated IAccountIdentifier instead of the updated IAccount.
	 */
	@ApiMethod(name = "validateaccountidentifierwithcode2")
	IAccountIdentifier validateAccountIdentifierWithCode2(@Encodable(value = "id", isNullable = true) Long id,
			@Encodable(value = "type", isNullable = true) AccountIdentifierTypeEnum type,
			@Encodable(value = "identifier", maxUTF8length = 250, isNullable = true) String identifier,
			@Encodable(value = "countryCode", isNullable = true) String countryCode, @Encodable(value = "code") String key,
			@Encodable(value = "autoacceptpendinginvite", isNullable = true) Boolean autoAcceptPendingInvite)
			throws FizApiModelDoesNotExistException, FizAccountIdentifierNotValidatedException,
			FizApiAccIdentifierInvalidException;

	/**
	 * Permet de modifier l'identifiant d'un compte FIZ si l'ancien est validé.
	 *
	 * @param type
	 *            Le type de l'ancien identifiant : Optionnel.
	 * @param oldIdentifier
	 *            L'ancien identifiant : Optionnel.
	 * @param newIdentifier
	 *            Le nouvel identifiant.
	 * @param code
	 *            La clé pour la transaction.
	 *
	 * @return le nouvel identifiant mis-à-jour si l'ajout à réussi.
	 *
	 * @throws FizApiAccIdentifierInvalidException
	 *             Si l'identifiant n'est pas un email et un MSISDN valide.
	 * @throws FizCredentialInvalidException
	 *             La clé pour la transaction n'a pas été reconnue.
	 * @throws FizAccountIdentifierNotValidatedException
	 *             Si l'identifiant n'est pas validé
	 */
	@ApiMethod(name = "validatechangeaccountidentifier")
	IAccountIdentifier validateChangeAccountIdentifier(@Encodable(isNullable = true, value = "oldid") Long oldid,
			@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum type,
			@Encodable(isNullable = true, value = "countryCode") String countryCode,
			@Encodable(isNullable = true, maxUTF8length = 250, value = "oldidentifier") String oldIdentifier,
			@Encodable(maxUTF8length = 250, value = "newidentifier") String newIdentifier,
			@Encodable(value = "code") String code)
			throws FizApiModelDoesNotExistException, FizAccountAlreadyExistsException,
			FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException,
			FizCredentialInvalidException, FizAccountIdentifierNotValidatedException;
}
