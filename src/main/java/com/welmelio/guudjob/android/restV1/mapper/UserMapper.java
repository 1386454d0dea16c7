package com.welmelio.guudjob.android.restV1.mapper;

import com.welmelio.guudjob.android.models.User;
import com.welmelio.guudjob.android.restV1.entity.UserEntity;

/**
 * A null entity maps to a null user; absent flags stay false.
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
        user.setAvatar(AvatarMapper.transform(entity.getAvatar()));
        user.setCover(AvatarMapper.transform(entity.getCover()));
        user.setLink(entity.getLink());
        user.setChatId(entity.getChatId());
        user.setChatToken(entity.getChatToken());
        user.setLocale(entity.getLocale());
        user.setMainCompanyId(entity.getMainCompanyId());
        user.setHas360Company(Boolean.TRUE.equals(entity.getHas360Company()));
        user.setPremium(Boolean.TRUE.equals(entity.getPremium()));
        return user;
    }
}
