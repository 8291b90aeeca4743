/*
 * Lazily created singleton that picks a creator class for a card from its style id and
 * instantiates it by reflection. It logs and returns null when the style is missing or NULL, or
 * when the class cannot be loaded or constructed.
 */
package com.meizu.flyme.quickcardsdk.view.factory;

import android.util.Log;

import com.meizu.flyme.quickcardsdk.models.CardTypeSaas;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.view.creator.SaasCreator;

public class EntitySaasFactory {

    private static volatile EntitySaasFactory instance;

    public static EntitySaasFactory getInstance() {
        // Double-checked locking: the volatile field makes the fully constructed instance visible
        // to threads that skip the lock.
        if (instance == null) {
            synchronized (EntitySaasFactory.class) {
                if (instance == null) {
                    instance = new EntitySaasFactory();
                }
            }
        }
        return instance;
    }

    public SaasCreator createCreator(QuickSaasBean cardDataBean) {
        // The style is compared by reference with the NULL marker; any exception below also falls
        // through to the second log and a null return.
        if (cardDataBean.getCardStyleUniqueId() != null && cardDataBean.getCardStyleUniqueId() != CardTypeSaas.NULL) {
            String type = cardDataBean.getCardStyleUniqueId().getBuildType();
            String cardCreatorClass = cardDataBean.getCardStyleUniqueId().getCreatorClassName();
            try {
                Class<?> creatorClass = Class.forName(cardCreatorClass);
                // "custom" and "image" creators have a no-arg constructor, all others take the build type
                if (!"custom".equals(type) && !"image".equals(type)) {
                    return (SaasCreator) creatorClass.getConstructor(String.class).newInstance(type);
                } else {
                    return (SaasCreator) creatorClass.getConstructor().newInstance();
                }
            } catch (Exception e) {
                Log.e("EntitySaasFactory", "sorry, cannot find ISaasCreator...1");
            }
        }
        Log.e("EntitySaasFactory", "sorry, cannot find ISaasCreator...2");
        return null;
    }

}
