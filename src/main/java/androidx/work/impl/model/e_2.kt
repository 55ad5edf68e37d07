package androidx.work.impl.model

import com.android.installreferrer.api.InstallReferrerStateListener

class e_2 : InstallReferrerStateListener {
  /**
   * a selects the role this instance plays and each constructor fixes it; the meaning of b and c
   * follows from it.
   */
  @JvmField val a: Int
  @JvmField var b: Any? = null
  @JvmField var c: Any? = null

  constructor() {
    this.a = 18
  }

  constructor(kind: Int, first: Any?, second: Any?) {
    this.a = kind
    this.b = first
    this.c = second
  }

  /**
   * The Boolean is never read; it only separates this overload from the three-argument one.
   */
  constructor(second: Any?, kind: Int, first: Any?, unusedFlag: Boolean) {
    this.a = kind
    this.c = second
    this.b = first
  }

  override fun onInstallReferrerServiceDisconnected() {}

  override fun onInstallReferrerSetupFinished(responseCode: Int) {
    if (responseCode == 0) {
      // The thread starts only for response code 0, but o() runs for every code.
      Thread(com.calvotia.read.track.TaskRunnable(this, 0)).start()
    }
    (this.c as com.calvotia.read.track.AttributionReportManager).onConversionCounted()
  }
}
