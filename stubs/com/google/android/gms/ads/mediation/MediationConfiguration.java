// Stand-in for the AdMob SDK's MediationConfiguration (not served): one mediation network's
// set-up, as app/items/ItemHolder keeps it; no member is called.
package com.google.android.gms.ads.mediation;

public class MediationConfiguration {
}
