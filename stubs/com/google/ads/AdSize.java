// Stand-in for the ad SDK's AdSize: ad services are not rebuilt here. It only names the sizes that GameBoard asks for.
package com.google.ads;

public enum AdSize {
    SMART_BANNER
}
