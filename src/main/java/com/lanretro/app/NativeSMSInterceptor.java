/*
 * Contract for objects that attach and detach a listener for SMS messages.
 */
package com.lanretro.app;

public interface NativeSMSInterceptor {
    void bindSMSListener();
    void unbindSMSListener();
}
