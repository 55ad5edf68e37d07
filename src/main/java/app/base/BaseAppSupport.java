/*
 * Abstract subclass of ChapterPage that adds no members of its own.
 */
package app.base;

public abstract class BaseAppSupport extends ChapterPage {

}
