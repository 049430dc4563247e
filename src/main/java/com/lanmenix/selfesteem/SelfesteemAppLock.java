/*
 * Plugs this app's Data store into the shared AppLock screen while keeping the library's default
 * configuration.
 */
package com.lanmenix.selfesteem;

import com.lanmenix.generallibrary.AppConfig;
import com.lanmenix.generallibrary.AppLock;
import com.lanmenix.generallibrary.DataInterface;

public class SelfesteemAppLock extends AppLock {

    @Override
    protected AppConfig loadAppConfig() {
        return super.loadAppConfig();
    }

    @Override
    protected DataInterface loadDataBase() {
        return new Data(this);
    }
}
