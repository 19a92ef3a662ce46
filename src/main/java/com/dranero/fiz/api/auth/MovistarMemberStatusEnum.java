/*
 * Enumerates four member status values; no behaviour is attached to them.
 */
package com.dranero.fiz.api.auth;

public enum MovistarMemberStatusEnum 
{
    MOVISTAR_MEMBER,
    MOVISTAR_ADMIN_GEOLOC_FREEMIUM,
    MOVISTAR_ADMIN_GEOLOC_PREMIUM,
    SOMETHING_ELSE

}
