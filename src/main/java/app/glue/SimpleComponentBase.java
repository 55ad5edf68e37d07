package app.glue;

public abstract class SimpleComponentBase implements N9.e_2, Q9.a_2 {
}
