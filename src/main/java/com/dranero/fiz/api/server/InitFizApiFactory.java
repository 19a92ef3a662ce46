/*
 * Sets up the client-side codec once and hands out the pieces built from it. init builds an
 * Android-specific configuration and marks it as non-server. It binds four API interfaces to bean
 * classes and their constructors, then registers the configuration with the CodecServiceFactory
 * singleton. Every public getter calls init first, so no explicit call order is required. The
 * nested configuration routes codec log output to the app log.
 */
package com.dranero.fiz.api.server;

import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.IMParticipantBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.util.StringUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.core.codec.CodecServiceFactory;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.ICodecService;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.config.FizBeanImplementationBindingConfig;
import com.dranero.fiz.core.codec.serial.ISerializer;

import java.util.Arrays;
import java.util.logging.Level;

public class InitFizApiFactory {
    private static AndroidCodecConfiguration codecConfiguration;

    /**
     * Read and written only inside the synchronized init, so the guard holds across threads.
     */
    private static boolean isInitialized = false;

    /**
     * The first call is important because it will create the CodecEngines with correct configuration.
     */
    public static synchronized void init() {
        if (isInitialized)
            return;

        // If anything below throws, isInitialized stays false and the next call starts again with
        // a fresh configuration.
        codecConfiguration = new AndroidCodecConfiguration();
        codecConfiguration.setServer(false);
        // Each binding pairs an interface with its bean class and a constructor reference for the
        // codec; families decoded as IExtendedFamily thus become ExtendedFamilyBean with its
        // lookup caches.
        FizBeanImplementationBindingConfig fbibConfig = codecConfiguration.getFizBeanImplementationBindingConfig();
        // interfaces
        fbibConfig.addImplementationBinding(IExtendedFamily.class, ExtendedFamilyBean.class, true,
                                            ExtendedFamilyBean::new);
        fbibConfig.addImplementationBinding(IIMThread.class, IMThreadBean.class, true, IMThreadBean::new);
        fbibConfig
                .addImplementationBinding(IIMParticipant.class, IMParticipantBean.class, true, IMParticipantBean::new);
        fbibConfig.addImplementationBinding(IIMMessage.class, IMMessageBean.class, true, IMMessageBean::new);

        // init codec
        CodecServiceFactory.get().initCodecConfiguration(codecConfiguration);

        isInitialized = true;
    }

    public static CodecConfiguration getCodecConfiguration() {
        init();
        return codecConfiguration;
    }

    public static ICodecEngine<IRequestParamCodecFormat> getApiRequestCodec() {
        init();
        // Requests the streamed generated engine for request parameter encoding.
        return CodecServiceFactory.get().getCodecEngine(IRequestParamCodecFormat.class,
                                                        ICodecService.EngineType.STREAMED_GENERATED);
    }

    public static ISerializer getSerializer() {
        init();
        return CodecServiceFactory.get().getSerializer();
    }

    static class AndroidCodecConfiguration extends CodecConfiguration {
        AndroidCodecConfiguration() {
            this.setEnumDecodeToSomethingElse(true);
            // {@link PushTypeEnum#SOMETHING_ELSE}
        }

        @Override
        public void log(Level level, String message, Throwable e) {
            // ALL and SEVERE go to the error log and WARNING to the warning log; INFO, FINE and
            // other levels are dropped.
            if (level == Level.ALL || level == Level.SEVERE) {
                Log.e(e, message);
            } else if (level == Level.WARNING) {
                Log.w(e, message);
            }
        }

        /**
         * Builds a multi-line dump of a query string: a header line with the raw string, then one
         * line per parameter with the key and its value.
         */
        private String formatHttpCall(String p) {
            String[] equals = p.split("\\&");

            // sort parameters
            Arrays.sort(equals, FormatHttpCallComparator.INSTANCE);

            String[][] keyValues = new String[equals.length][2];
            int keyMaxLength = 0;
            for (int i = 0; i < equals.length; i++) {
                // split drops trailing empty strings, so both "pwd" and "pwd=" give one element
                // and an empty value below; for "a=b=c" only "b" is kept as the value.
                keyValues[i] = equals[i].split("=");
                keyMaxLength = Math.max(keyMaxLength, keyValues[i][0].length());
            }
            StringBuilder sb = new StringBuilder("\n========================== ");
            sb.append(p).append("\n");
            String comparator = null;
            for (String[] kv : keyValues) {
                String key = kv[0];
                String value;
                if (kv.length == 1) {
                    value = "";
                } else {
                    value = kv[1];
                }
                // A key sharing its first three characters with the previous key gets "|" markers,
                // any other key "+": keys usrId then usrName print "+ " then "| ".
                String curComparator = key.substring(0, 3); // first 3 chars
                if (curComparator.equals(comparator)) {
                    sb.append("| ");
                } else {
                    sb.append("+ ");
                }
                // keyMaxLength, the longest key length, is passed with each key so the columns
                // line up.
                sb.append(StringUtil.leftPad(key, keyMaxLength, ' '));
                if (curComparator.equals(comparator)) {
                    sb.append("  |  ");
                } else {
                    sb.append("  +  ");
                }

                sb.append(value).append("\n");
                comparator = curComparator;
            }
            return sb.toString();
        }

        @Override
        public void log(Level level, String message) {
            // Passes a null throwable to the three-argument log.
            log(level, message, null);
        }

    }
}
