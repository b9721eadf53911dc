#!/usr/bin/env python3
"""The manifest merger of this build: the app's manifest with the <application> components (providers, services,
receivers, activities, meta-data) that its main-scope AARs declare, as an Android build merges them; an element the
app marks tools:node="remove" stays out.
Usage: merge-manifest.py APP_MANIFEST OUT AAR_DIR..."""
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
KINDS = ('provider', 'service', 'receiver', 'activity', 'meta-data')

ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])
app_manifest, out, aars = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_manifest)
package = tree.getroot().get('package')
application = tree.getroot().find('application')
by_name = {(c.tag, c.get(A + 'name')): c for c in application}


def clean(element):
    for key in [k for k in element.attrib if k.startswith(TOOLS)]:
        del element.attrib[key]
    for key, value in element.attrib.items():
        element.set(key, value.replace('${applicationId}', package))
    for child in element:
        clean(child)


for aar in aars:
    try:
        library = ET.parse(aar + '/AndroidManifest.xml').getroot().find('application')
    except (FileNotFoundError, ET.ParseError):
        continue
    for component in [] if library is None else library:
        if component.tag not in KINDS:
            continue
        key = (component.tag, component.get(A + 'name'))
        if key not in by_name:
            application.append(component)
            by_name[key] = component
            continue
        known = {(c.tag, c.get(A + 'name')) for c in by_name[key]}
        by_name[key].extend(c for c in component if (c.tag, c.get(A + 'name')) not in known)
for parent in tree.iter():
    for child in [c for c in parent if c.get(TOOLS + 'node') == 'remove']:
        parent.remove(child)
clean(tree.getroot())
tree.write(out, encoding='utf-8', xml_declaration=True)
