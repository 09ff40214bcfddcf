package com.ralrivel.predicator.util;

import java.util.Set;
import java.util.UUID;

/**
 * A block entity that knows which players are using it
 */
public interface PlayerAwareBlockEntity {
    void predicator_addInteractorUuid(UUID player);

    void predicator_removeInteractorUuid(UUID player);

    Set<UUID> predicator_getInteractors();
}
