/*
 * Converts an avatar entity into an Avatar model by copying its small, medium and big image URLs.
 */
package com.welmelio.guudjob.android.restV1.mapper;

import com.welmelio.guudjob.android.models.Avatar;
import com.welmelio.guudjob.android.restV1.entity.AvatarEntity;

/**
 * A null entity maps to a null avatar, so callers decide whether an absent image is an error.
 */
public class AvatarMapper {

    public static Avatar transform(final AvatarEntity entity) {
        if (entity == null) {
            return null;
        }
        final Avatar avatar = new Avatar();
        // Each URL is copied unchecked, so a size that the entity lacks passes through as it is.
        avatar.setSmallUrl(entity.getUrlSmall());
        avatar.setMediumUrl(entity.getUrlMedium());
        avatar.setBigUrl(entity.getUrlBig());
        return avatar;
    }
}
