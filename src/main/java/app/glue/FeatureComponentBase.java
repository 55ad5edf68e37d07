package app.glue;

public abstract class FeatureComponentBase  implements O9.a_2, O9.e_2, Q9.a_2 {
}
