/*
 * Adapts a zzfb to the zzlk interface by forwarding each call to the wrapped instance. Arguments
 * go in the same order, results come back unchanged, and no checks or state are added. Method
 * names differ between the two sides, for example zza goes to zzi and zzr to zzF, so the pairing
 * must be read method by method.
 */
package measurement.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzlk {
    /**
     * Set once by the constructor and never null-checked, so a null here surfaces as a
     * NullPointerException on the first forwarded call.
     */
    public final zzfb delegate;

    public MeasurementDelegate(zzfb delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        delegate.zzi(str, str2, bundle);
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle, long j) {
        delegate.zzj(str, str2, bundle, j);
    }

    @Override
    public final Map zzd(String str, String str2, boolean z) {
        return delegate.zzC(str, str2, z);
    }

    /**
     * Here the names cross over: zze goes to zzd, while zzf and zzg keep their names.
     */
    @Override
    public final void zze(zzjp zzjp) {
        delegate.zzd(zzjp);
    }

    @Override
    public final void zzf(zzjq zzjq) {
        delegate.zzf(zzjq);
    }

    @Override
    public final void zzg(zzjq zzjq) {
        delegate.zzg(zzjq);
    }

    @Override
    public final String zzh() {
        return delegate.zzA();
    }

    @Override
    public final String zzi() {
        return delegate.zzB();
    }

    @Override
    public final String zzj() {
        return delegate.zzy();
    }

    @Override
    public final String zzk() {
        return delegate.zzx();
    }

    @Override
    public final long zzl() {
        return delegate.zzz();
    }

    @Override
    public final void zzm(String str) {
        delegate.zzu(str);
    }

    @Override
    public final void zzn(String str) {
        delegate.zzv(str);
    }

    @Override
    public final void zzo(Bundle bundle) {
        delegate.zzl(bundle);
    }

    @Override
    public final void zzp(String str, String str2, Bundle bundle) {
        delegate.zzm(str, str2, bundle);
    }

    @Override
    public final List zzq(String str, String str2) {
        return delegate.zzn(str, str2);
    }

    @Override
    public final int zzr(String str) {
        return delegate.zzF(str);
    }

    /**
     * Forwards the int to zzJ and returns its Object result without a cast.
     */
    @Override
    public final Object zzx(int i) {
        return delegate.zzJ(i);
    }
}
