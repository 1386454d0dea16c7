/*
 * Copies a user entity field by field into a new User, handing the avatar and cover to
 * AvatarMapper and each profile to ProfileMapper. Nullable Boolean flags are read with
 * Boolean.TRUE.equals, so a null flag counts as false.
 */
package com.welmelio.guudjob.android.restV1.mapper;

import com.welmelio.guudjob.android.models.Profile;
import com.welmelio.guudjob.android.models.User;
import com.welmelio.guudjob.android.restV1.entity.ProfileEntity;
import com.welmelio.guudjob.android.restV1.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A null entity maps to a null user; absent flags stay false. A profile sent without its required
 * fields is left out of the user's profiles.
 */
public class UserMapper {

    public static User transform(final UserEntity entity) {
        if (entity == null) {
            return null;
        }
        final User user = new User();
        user.setId(entity.getId());
        user.setName(entity.getName());
        user.setSurname(entity.getSurname());
        user.setEmail(entity.getEmail());
        user.setPhone(entity.getPhone());
        // A user without a picture keeps the model's empty avatar, as the screens and the chat read it.
        if (entity.getAvatar() != null) user.setAvatar(AvatarMapper.transform(entity.getAvatar()));
        // The cover is set even when it is absent, in which case AvatarMapper gives null.
        user.setCover(AvatarMapper.transform(entity.getCover()));
        user.setLink(entity.getLink());
        user.setChatId(entity.getChatId());
        user.setChatToken(entity.getChatToken());
        user.setLocale(entity.getLocale());
        user.setMainCompanyId(entity.getMainCompanyId());
        user.setHas360Company(Boolean.TRUE.equals(entity.getHas360Company()));
        user.setPremium(Boolean.TRUE.equals(entity.getPremium()));
        // A null profile list leaves the user's profiles untouched, while an empty one sets an
        // empty list.
        if (entity.getProfiles() != null) {
            List<Profile> profiles = new ArrayList<>();
            for (ProfileEntity profile : entity.getProfiles()) {
                // A profile that fails to map is skipped without logging, unlike the rating and
                // notification mappers, which log what they drop.
                try {
                    profiles.add(new ProfileMapper().transformProfile(profile));
                } catch (Exception ignored) {
                }
            }
            user.setProfiles(profiles);
        }
        return user;
    }
}
