// Android build step for Maven, run by gmavenplus in generate-sources (bindings: project, session, log).
//  1. resolves the graph of every <type>aar</type> dependency itself (POMs of AARs declare their AAR
//     deps without a type, so Maven would ask for .jar and fail); highest version wins, as in Gradle;
//  2. puts each AAR's classes.jar on the class path (system-scoped deps added in memory) and adds
//     the plain jars of that graph as ordinary compile deps; AARs that Maven itself resolved
//     (e.g. androidx.test:monitor from Robolectric) also get their classes.jar added;
//  3. copies the AARs' res/ with the few fixes aapt2 (Android 10) + API 29 framework-res need,
//     aapt2-compiles each to a cached zip, aapt2-links them with the app's res (public.xml honoured,
//     any type byte): R.java for the app and every library package, and a resources apk for Robolectric;
//  4. writes com/android/tools/test_config.properties (Robolectric's build-system API);
//  0. first of all, mirrors the sources into target/sources (links): src/main/java and stubs/ less the
//     paths in build/excluded.txt for main, src/test/java and stubs/server for test.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency
import org.apache.maven.model.Resource
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import java.util.zip.ZipFile

long t0 = System.currentTimeMillis()
def base = project.basedir
def target = new File(project.build.directory)
def out = new File(target, 'android')
def frameworkRes = project.properties['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk'
int maxApi = (project.properties['android.aaptMaxApi'] ?: '29') as int   // framework-res.apk is API 29
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def appAssets = new File(base, 'src/main/assets')
def rDir = new File(target, 'generated-sources/r')
def apk = new File(out, 'resources.ap_')

if (!new File(frameworkRes).isFile() || 'which aapt2'.execute().waitFor() != 0)
  throw new IllegalStateException("need Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res")


// ---------------------------------------------------------------- 0. sources less build/excluded.txt
// build/excluded.txt: kept out for a reason people wrote; build/excluded-build.txt: kept out because they do not compile
// yet (first compiler error as the reason; made by pruning the build, shrinks as the parts come in)
def excluded = ['build/excluded.txt', 'build/excluded-build.txt'].collect { new File(base, it) }.findAll { it.isFile() }
    .collectMany { it.readLines() }.collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
def isExcluded = { String rel -> excluded.any { rel == it || rel.startsWith(it.endsWith('/') ? it : it + '/') } }
def mirror = { List<String> roots, File dst, Closure keep ->
  dst.deleteDir(); dst.mkdirs(); int n = 0
  roots.each { r -> def rd = new File(base, r); if (!rd.isDirectory()) return
    rd.eachFileRecurse(groovy.io.FileType.FILES) { f ->
      def rel = r + '/' + (f.path - rd.path).substring(1)
      if (!(f.name.endsWith('.java') || f.name.endsWith('.kt')) || !keep(rel)) return
      def t = new File(dst, (f.path - rd.path).substring(1)); t.parentFile.mkdirs()
      java.nio.file.Files.createSymbolicLink(t.toPath(), f.toPath().toAbsolutePath()); n++
    } }
  n
}
// no incremental compile: classes of sources that left the build must not linger
new File(target, 'classes').deleteDir(); new File(target, 'test-classes').deleteDir()
int nMain = mirror(['src/main/java', 'stubs'], new File(target, 'sources/main')) { String rel -> !rel.startsWith('stubs/server/') && !isExcluded(rel) }
int nTest = mirror(['src/test/java', 'stubs/server'], new File(target, 'sources/test')) { true }
log.info("android: ${nMain} main sources (${excluded.size()} paths excluded), ${nTest} test sources")

// ---------------------------------------------------------------- 1. dependency graph
def system = session.container.lookup(RepositorySystem)
def rs = session.repositorySession
def repos = project.remoteProjectRepositories
def newer = { String a, String b -> new ComparableVersion(a) > new ComparableVersion(b) }
def fixVersion = { g, a, String v ->
  if (!(v.startsWith('[') || v.startsWith('('))) return v
  def r = system.resolveVersionRange(rs, new VersionRangeRequest(new DefaultArtifact("$g:$a:pom:$v"), repos, null))
  r.highestVersion.toString()
}
def depsCache = [:]
def unserved = new HashSet()
def depsOf = { String g, String a, String v ->
  depsCache.computeIfAbsent("$g:$a:$v".toString()) {
    try {
      def d = system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(new DefaultArtifact("$g:$a:pom:$v"), repos, null))
      d.dependencies.findAll { !(it.scope in ['test', 'provided', 'system']) && !it.optional }
        .collect { [it.artifact.groupId, it.artifact.artifactId, fixVersion(it.artifact.groupId, it.artifact.artifactId, it.artifact.version)] }
    } catch (Exception e) {   // a POM whose BOM is not served: take the dependencies that name their version
      def pomFile
      try { pomFile = system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact("$g:$a:pom:$v"), repos, null)).artifact.file }
      catch (Exception e2) { unserved << "$g:$a:$v".toString(); log.warn("android: ${g}:${a}:${v} is not served; left out"); return [] }
      def pom = new groovy.xml.XmlSlurper().parse(pomFile)
      log.warn("android: ${g}:${a}:${v}: ${e.message?.take(120)}; reading its POM alone")
      pom.dependencies.dependency.findAll { !(it.scope.text() in ['test', 'provided', 'system']) && it.optional.text() != 'true' && it.version.text() && !it.version.text().contains('$') }
        .collect { [it.groupId.text(), it.artifactId.text(), fixVersion(it.groupId.text(), it.artifactId.text(), it.version.text())] }
    }
  }
}
def servedPom = { g, a, v ->
  try { system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact("$g:$a:pom:$v"), repos, null)); true } catch (Exception e) { false }
}
def roots = project.dependencies.findAll { it.type == 'aar' }
def selected = [:]   // "g:a" -> version
def queue = roots.collect { [it.groupId, it.artifactId, it.version] }
while (queue) {
  def (g, a, v) = queue.remove(0)
  def ga = "$g:$a".toString()
  if (selected[ga] && !newer(v, selected[ga])) continue
  if (selected[ga] && !servedPom(g, a, v)) { log.warn("android: $ga:$v is not served; keeping ${selected[ga]}"); continue }
  selected[ga] = v
  queue.addAll(depsOf(g, a, v))
}
// keep only what is reachable through the selected versions; order: dependents before dependencies
def order = []
def visiting = new HashSet()
def visit
visit = { String ga ->
  if (!visiting.add(ga)) return
  def (g, a) = ga.split(':')
  depsOf(g, a, selected[ga]).each { visit("${it[0]}:${it[1]}".toString()) }
  order.add(0, ga)
}
roots.each { visit("$it.groupId:$it.artifactId".toString()) }

def resolve = { g, a, ext, v -> system.resolveArtifact(rs, new ArtifactRequest(new DefaultArtifact("$g:$a:$ext:$v"), repos, null)).artifact.file }
def packaging = { g, a, v -> (resolve(g, a, 'pom', v).text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/).with { it.find() ? it.group(1) : 'jar' } }

// ---------------------------------------------------------------- 2. class path
def aars = [:]   // "g:a" -> [version, file]   (ordered: dependents first)
def jars = [:]
order.each { ga ->
  def (g, a) = ga.split(':'); def v = selected[ga]
  if ("$ga:$v".toString() in unserved) return
  def pk; try { pk = packaging(g, a, v) } catch (Exception e) { log.warn("android: ${ga}:${v} is not served; left out"); return }
  switch (pk) {
    case 'aar': aars[ga] = [v, resolve(g, a, 'aar', v)]; break
    case 'pom': break
    default: jars[ga] = v
  }
}
project.artifacts.findAll { it.type == 'aar' && !aars.containsKey("$it.groupId:$it.artifactId".toString()) }
  .each { aars["$it.groupId:$it.artifactId".toString()] = [it.version, it.file] }

def unzip = { File zip, File dir ->
  new ZipFile(zip).withCloseable { z -> z.entries().each { e ->
    if (e.directory) return
    def f = new File(dir, e.name); f.parentFile.mkdirs(); z.getInputStream(e).withCloseable { f.bytes = it.bytes }
  } }
}
def libs = []    // [ga, dir]
// AARs still built on the old support library (android.jetify: g:a,...) are rewritten to AndroidX by Jetifier
def jetify = ((project.properties['android.jetify'] ?: '').split(',')*.trim().findAll { it }) as Set
def jetifier = null
aars.each { ga, va ->
  def (v, file) = va
  def dir = new File(out, "aar/${ga.replace(':', '-')}")
  def stamp = new File(dir, '.version')
  if (!stamp.isFile() || stamp.text != "$v ${file.length()}") {
    dir.deleteDir()
    def src = file
    if (ga in jetify) {
      src = new File(out, "jetified/${ga.replace(':', '-')}.aar"); src.parentFile.mkdirs(); src.delete()
      jetifier = jetifier ?: com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null).createProcessor3(
          com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
      jetifier.transform([new com.android.tools.build.jetifier.processor.FileMapping(file, src)] as Set, false)
      if (!src.isFile()) src = file   // nothing to rewrite
    }
    unzip(src, dir); stamp.text = "$v ${file.length()}"
  }
  libs << [ga, dir]
}

def declared = project.dependencies.collect { "$it.groupId:$it.artifactId".toString() } as Set
def added = []
libs.each { ga, dir ->
  def (g, a) = ga.split(':')
  ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])).eachWithIndex { jar, i ->
    if (jar.isFile()) added << new Dependency(groupId: g, artifactId: i ? "$a-lib$i" : a, version: aars[ga][0], type: 'jar', scope: 'system', systemPath: jar.absolutePath)
  }
}
// what Maven itself resolved for the declared jars: the higher version of the two wins
def mavenHas = project.artifacts.collectEntries { ["$it.groupId:$it.artifactId".toString(), it.version] }
jars.each { ga, v ->
  if (ga in declared) return
  if (mavenHas[ga] && !newer(v, mavenHas[ga])) return
  def (g, a) = ga.split(':')
  added << new Dependency(groupId: g, artifactId: a, version: v, scope: 'compile')
}
// insert before the first aar dep so they come before android-all etc. on the class path
int at = project.dependencies.findIndexOf { it.type == 'aar' }
project.dependencies.addAll(at < 0 ? 0 : at, added)
project.dependencyArtifacts = null   // makes Maven resolve the dependencies again before the next mojo
new File(out, 'graph-jars.txt').text = jars.collect { ga, v -> "$ga:$v" }.join('\n') + '\n'
log.info("android: ${aars.size()} AARs (classes.jar as system deps), ${jars.size()} jars")

// ---------------------------------------------------------------- 3. resources (aapt2)
final String ANDROID_NS = 'http://schemas.android.com/apk/res/android'
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def parse = { File f -> dbf.newDocumentBuilder().parse(f) }
def write = { Document d, File f -> f.parentFile.mkdirs(); TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(f)) }
def kids = { Node n -> (0..<n.childNodes.length).collect { n.childNodes.item(it) }.findAll { it instanceof Element } }
def runTool = { List cmd ->
  def p = cmd.execute(); def o = new StringBuffer(); p.waitForProcessOutput(o, o)
  if (p.exitValue() != 0) throw new IllegalStateException("${cmd[0]} ${cmd[1]} failed:\n$o")
}

def fwAttrsFile = new File(out, 'framework-attrs.txt')
if (!fwAttrsFile.isFile()) {
  def names = new TreeSet()
  ['aapt2', 'dump', 'resources', frameworkRes].execute().text.eachLine { l ->
    def m = l =~ /^\s*resource 0x[0-9a-f]+ attr\/(\S+)/
    if (m.find()) names << m.group(1)
  }
  fwAttrsFile.parentFile.mkdirs(); fwAttrsFile.text = names.join('\n')
}
def fwAttrs = fwAttrsFile.readLines() as Set
def unknownAndroid = { String n -> n.startsWith('android:') && !fwAttrs.contains(n.substring(8)) }

def resLibs = libs.findAll { ga, dir -> new File(dir, 'res').isDirectory() && new File(dir, 'res').list().length > 0 }
def macros = [:]
resLibs.each { ga, dir -> new File(dir, 'res').eachDirMatch(~/values.*/) { vd -> vd.eachFileMatch(~/.*\.xml/) { f ->
  if (f.text.contains('<macro')) kids(parse(f).documentElement).findAll { it.tagName == 'macro' }.each { macros[it.getAttribute('name')] = it.textContent.trim() }
} } }
def expand = { String s -> int n = 0; while (s.contains('@macro/') && n++ < 10) s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, m -> macros[m] ?: all }; s }

// Fixes still needed by Debian's aapt2 (Android 10) + API 29 framework-res; aapt2 itself handles
// <id name>, 30% dimens, duplicate/format'ed styleable attrs, <aapt:attr> and forward @id refs.
// XML files: drop android:* attributes unknown to API 29 ("attribute android:x not found"), expand @macro/
def fixXml
fixXml = { Element el, Map ctx ->
  def attrs = el.attributes
  for (int i = attrs.length - 1; i >= 0; i--) {
    def a = attrs.item(i)
    if (a.namespaceURI == ANDROID_NS && !fwAttrs.contains(a.localName)) { el.removeAttributeNode(a); ctx.changed = true; continue }
    if (a.value.contains('@macro/')) { a.value = expand(a.value); ctx.changed = true }
  }
  kids(el).each { fixXml(it, ctx) }
}
def fixValues = { Document d, Map ctx ->
  def root = d.documentElement
  kids(root).each { e ->
    switch (e.tagName) {
      case 'macro': root.removeChild(e); ctx.changed = true; break          // "unknown resource type 'macro'"
      case 'declare-styleable':  // android:lStar (API 31): keep R.styleable.X_android_lStar via a local stand-in attr
        kids(e).each { a -> def n = a.getAttribute('name')
          if (unknownAndroid(n)) {
            a.setAttribute('name', n.replace(':', '_')); a.setAttribute('format', 'reference|string|integer|boolean|color|float|dimension|fraction')
            kids(a).each { a.removeChild(it) }; ctx.changed = true
          }
        }
        break
      case 'style':                                                          // "style attribute 'android:attr/x' not found"
        kids(e).each { if (unknownAndroid(it.getAttribute('name'))) { e.removeChild(it); ctx.changed = true } }
        break
    }
  }
  def walk
  walk = { Node n ->
    if (n.nodeType == Node.TEXT_NODE && n.nodeValue.contains('@macro/')) { n.nodeValue = expand(n.nodeValue); ctx.changed = true }
    (0..<n.childNodes.length).each { walk(n.childNodes.item(it)) }
  }
  walk(root)
}

// per library: fixed copy of res/ -> aapt2 compile -> target/android/flat/<g>-<a>.zip (cached)
def flatDir = new File(out, 'flat'); flatDir.mkdirs()
// library resources that need a library which is not served (android.dropLibRes: <g>-<a>/<dir>/<file>,...)
def dropLibRes = ((project.properties['android.dropLibRes'] ?: '').split(',')*.trim().findAll { it }) as Set
long tCompile = System.currentTimeMillis(); int compiled = 0
def libFlats = []    // dependents first, like `order`
resLibs.each { ga, dir ->
  def name = ga.replace(':', '-')
  def dst = new File(out, "res/$name")
  def zip = new File(flatDir, "${name}.zip")
  libFlats << zip
  def stamp = new File(flatDir, "${name}.stamp"); def want = new File(dir, '.version').text + " $maxApi ${new File(base, 'build/android.groovy').lastModified()}"
  if (zip.isFile() && stamp.isFile() && stamp.text == want) return
  dst.deleteDir()
  new File(dir, 'res').eachDir { rd ->
    def q = rd.name =~ /-v(\d+)(-|$)/
    if (q.find() && (q.group(1) as int) > maxApi) return          // API 30+ folders need a newer framework-res
    def type = rd.name.split('-')[0]
    rd.eachFile { f ->
      if ("$name/${rd.name}/${f.name}".toString() in dropLibRes) return
      def t = new File(dst, "${rd.name}/${f.name}"); t.parentFile.mkdirs()
      if (!f.name.endsWith('.xml') || type == 'raw') { t.bytes = f.bytes; return }
      def d = parse(f); def ctx = [changed: false]
      if (type == 'values') fixValues(d, ctx) else fixXml(d.documentElement, ctx)
      if (ctx.changed) write(d, t) else t.bytes = f.bytes
    }
  }
  runTool(['aapt2', 'compile', '--dir', dst.path, '-o', zip.path])
  stamp.text = want; compiled++
}

// the app's res: compiled on every build. public.xml pins ids (type bytes included). Mode
// android.publicXml=stable-ids instead turns public.xml into an --stable-ids file (same ids, but
// nothing becomes public, so aapt2 does not move the unpinned attrs to a separate ^attr-private type).
def publicMode = session.userProperties['android.publicXml'] ?: project.properties['android.publicXml'] ?: 'public'
def publicXml = new File(appRes, 'values/public.xml')
def appFlat = new File(flatDir, '_app.zip')
def stableIds = null
def appResIn = appRes
if (publicXml.isFile()) {
  def pinned = []   // [type, name, id]
  kids(parse(publicXml).documentElement).each { e ->
    if (e.tagName == 'public' && e.getAttribute('id')) pinned << [e.getAttribute('type'), e.getAttribute('name'), Integer.decode(e.getAttribute('id'))]
    if (e.tagName == 'public-group') {
      int id = Integer.decode(e.getAttribute('first-id'))
      kids(e).findAll { it.tagName == 'public' }.each { pinned << [e.getAttribute('type'), it.getAttribute('name'), id++] }
    }
  }
  // aapt2 10 silently merges two types pinned to the same type byte into one broken type: refuse that
  def clash = pinned.groupBy { (it[2] >> 16) & 0xff }.collectEntries { b, l -> [b, l*.getAt(0) as Set] }.findAll { b, t -> t.size() > 1 }
  if (clash) throw new IllegalStateException('public.xml: one type byte used by several types: ' + clash.collect { b, t -> String.format('0x%02x %s', b, t) }.join(', '))
  if (publicMode == 'stable-ids') {
    stableIds = new File(out, 'stable-ids.txt')
    stableIds.text = pinned.collect { t, n, id -> "${parse(manifest).documentElement.getAttribute('package')}:$t/$n = 0x${Integer.toHexString(id)}" }.join('\n') + '\n'
    appResIn = new File(out, 'res/_app'); appResIn.deleteDir()
    appRes.eachFileRecurse { f -> if (f.isFile() && f != publicXml) { def t = new File(appResIn, (f.path - appRes.path)); t.parentFile.mkdirs(); t.bytes = f.bytes } }
  }
}
runTool(['aapt2', 'compile', '--dir', appResIn.path, '-o', appFlat.path])
tCompile = System.currentTimeMillis() - tCompile

def packageOf = { File m -> parse(m).documentElement.getAttribute('package') }
def appPackage = packageOf(manifest)
def extraPackages = new LinkedHashSet((project.properties['android.extraRPackages'] ?: '').split(',').findAll { it })
libs.each { ga, dir -> if (new File(dir, 'R.txt').length() > 0) extraPackages << packageOf(new File(dir, 'AndroidManifest.xml')) }
extraPackages.remove(appPackage)

long tLink = System.currentTimeMillis()
rDir.deleteDir(); rDir.mkdirs()
def cmd = ['aapt2', 'link', '-o', apk.path, '--manifest', manifest.path, '-I', frameworkRes,
           '--auto-add-overlay', '--java', rDir.path]
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
if (stableIds) cmd += ['--stable-ids', stableIds.path]
// -R = overlay, the last one wins: dependencies first, dependents later, the app last
libFlats.reverse().each { cmd += ['-R', it.path] }
cmd += ['-R', appFlat.path]
new File(out, 'aapt2-command.txt').text = cmd.join(' ') + '\n'
runTool(cmd)
tLink = System.currentTimeMillis() - tLink
// R classes of the library packages: subclasses of the app's R classes (same fields, inherited).
// Same effect as aapt2's --extra-packages without compiling ~25 copies of a 2.3 MB R.java.
def appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
appR.text = appR.text.replace('public static final class ', 'public static class ')
def types = (appR.text =~ /public static class (\w+)/).collect { it[1] }
extraPackages.each { pkg ->
  def f = new File(rDir, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
  f.text = "package $pkg;\n\npublic final class R {\n    private R() {}\n" +
      types.collect { "    public static class $it extends ${appPackage}.R.$it {}\n" }.join('') + "}\n"
}
// BuildConfig of the app package, as Android's build writes it; fields from android.buildConfig.<name> properties
def bcFields = project.properties.findAll { k, v -> k.startsWith('android.buildConfig.') }.collect { k, v ->
  def n = k - 'android.buildConfig.'; v in ['true', 'false'] ? "    public static final boolean $n = $v;" : "    public static final String $n = \"$v\";"
}
new File(rDir, appPackage.replace('.', '/') + '/BuildConfig.java').text = "package $appPackage;\n\npublic final class BuildConfig {\n" +
    "    public static final String APPLICATION_ID = \"$appPackage\";\n" + bcFields.join('\n') + "\n}\n"
project.addCompileSourceRoot(rDir.path)
log.info("android: aapt2 compile ${tCompile} ms (${compiled} of ${resLibs.size()} libraries recompiled + app), link ${tLink} ms")

// ---------------------------------------------------------------- 4. Robolectric build-system API
def cfgDir = new File(target, 'generated-test-resources/android')
def cfg = new File(cfgDir, 'com/android/tools/test_config.properties'); cfg.parentFile.mkdirs()
cfg.text = """\
android_merged_manifest=${manifest.absolutePath}
android_resource_apk=${apk.absolutePath}
android_custom_package=${appPackage}
"""
project.addTestResource(new Resource(directory: cfgDir.path))
log.info("android: aapt2 ok, R for ${appPackage} + ${extraPackages.size()} library packages, ${System.currentTimeMillis() - t0} ms")
