// Stand-in for the Baidu location SDK (not served here): the locator's settings; a fix here is always a bd09ll point.
package com.baidu.location;

public class LocationClientOption {
    public void setCoorType(String coorType) {
    }

    /** No address comes with a fix here. */
    public void setIsNeedAddress(boolean needAddress) {
    }
}
