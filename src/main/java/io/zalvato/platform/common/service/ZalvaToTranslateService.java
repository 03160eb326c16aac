package io.zalvato.platform.common.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZalvaToTranslateService {
    private final Logger logger = LoggerFactory.getLogger(ZalvaToTranslateService.class);
    private Locale locale;
    private final List<ResourceBundle> translatedMessages = new ArrayList<>();
    /**
     * Created eagerly when the class loads, with the US locale as default.
     */
    private static final ZalvaToTranslateService INSTANCE = new ZalvaToTranslateService();

    private ZalvaToTranslateService() {
        this.setDefaultLocale(Locale.US);
        translatedMessages.add(ResourceBundle.getBundle("messages"));
    }

    public ZalvaToTranslateService setDefaultLocale(Locale locale) {
        // This changes the JVM-wide default locale, not only this service's.
        Locale.setDefault(locale);
        this.locale = Locale.getDefault();
        // Put first, so the bundle of the new locale wins over those of earlier ones.
        translatedMessages.add(0, ResourceBundle.getBundle("messages"));
        return this;
    }

    public ZalvaToTranslateService setResource(ResourceBundle localResourceBundle) {
        translatedMessages.add(localResourceBundle);
        return this;
    }

    public String translate(String key) {
        // Bundles are searched in list order (the latest locale's messages first, then the others
        // in the order they were added), and the first one holding the key wins, so later
        // setResource bundles cannot override earlier ones.
        for (ResourceBundle bundle : translatedMessages) {
            if (bundle.containsKey(key))
                return bundle.getString(key);
        }
        logger.error("Translate cannot be applied on this key {}", key);
        // An unknown key is returned unchanged rather than failing.
        return key;
    }

    public static ZalvaToTranslateService getGetInstance() {
        return INSTANCE;
    }
}
