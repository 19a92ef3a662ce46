package com.dranero.fiz.api.device;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.push.PushMessageBean;

import java.util.List;

/**
 * Interface de gestion de la configuration d'un device
 * 
 */
@ApiInterface(name = "device")
public interface IDeviceConfigApi {

	/**
	 * Supprime le device indique
	 */
	@ApiMethod(name = "delete")
	boolean delete(
	        @Encodable("deviceId") String deviceId
	);

	/**
	 * Supprime la config du device
	 */
	@ApiMethod(name = "logout")
	boolean logout(
	        @Encodable("config") DeviceConfigBean config
	);

	/**
	 * Liste tous les device logues d'un utilisateur.
	 */
	@ApiMethod(name = "list")
	List<? extends IDeviceConfig> list();

	/**
	 * Enregistre la config du device
	 */
	@ApiMethod(name = "setconfig")
	boolean setConfig(
	        @Encodable("config") DeviceConfigBean config
	);

	/**
     * Demande les notifications en attente.
     * 
	 * @param isBackground -- indique si l'appel vient du background
	 * @throws FizTokenNeededException si le token du device n'est pas defini
	 */
	@ApiMethod(name = "checkpush")
	List<PushMessageBean> checkPush(
	        @Encodable(value = "config", isInlined = true) DeviceConfigBean config,
	        @Encodable(value = "isBackground", isNullable = true) Boolean isBackground
	) throws FizTokenNeededException;

	/**
	 * Indique les push message a ne plus considerer comme envoyables dans checkPush.
	 * 
	 * @param pushIds ids de pushMessage ayant ete traites
	 */
	@ApiMethod(name = "ackpush")
	Boolean ackPush(
	        @Encodable("pushIds") List<MetaId> pushIds
	);

}
