package link

/** A link in the text of an ExpandableTextView: the address a tap on it opens. */
class LinkInfo(val url: String)
