package com.zenvalin.magazine.utils.events;

/**
 * Posted on the default EventBus when the reader signs in or out.
 */
public class UserSessionChangedEvent
{
}
