package app.glue;

import com.calvotia.read.di.AppEntryPoint;

public abstract class ViewModelComponentBase implements AppInjector, AppEntryPoint, L9.a_2.a_3, O9.c_2, Q9.a_2 {}
