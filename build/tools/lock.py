# Iterate: Gradle-like pins (highest requested version wins) + placeholders for wrongly typed refs.
import re, subprocess, os
# Run from the reactor root. POM: the parent with the PINS and PLACEHOLDERS comment blocks; DEPS: the AAR module.
POM='pom.xml'; DEPS='build/aar-deps/pom.xml'; HERE=os.path.dirname(os.path.abspath(__file__))
FIXED={}
if os.path.exists(os.path.join(HERE,'fixed.txt')):
    for line in open(os.path.join(HERE,'fixed.txt')):
        line=line.strip()
        if line and not line.startswith('#'):
            ga,v=line.split('='); FIXED[ga]=v
GROUPS=('androidx','org.jetbrains.kotlinx','com.google.android')
def vk(v):
    base=re.match(r'[\d.]+',v).group(0).rstrip('.'); pre=v[len(base):]
    return ([int(x) for x in base.split('.')], 1 if pre=='' else 0, pre)
def block(s,name):
    m=re.search(r'<!-- %s[^>]*-->\n(.*?)\s*<!-- /%s -->'%(name,name),s,re.S); return m
def entries(text):
    out={}
    for m in re.finditer(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>(<type>aar</type>)?',text):
        out[(m.group(1),m.group(2),'aar' if m.group(4) else 'jar')]=m.group(3)
    return out
def setblock(path,name,lines):
    s=open(path).read(); m=block(s,name)
    s=s[:m.start(1)]+lines+'      '+s[m.end(1):] if m else s
    # normalise closing comment indentation
    open(path,'w').write(s)
def mvn(goal):
    r=subprocess.run(f"cd {os.path.dirname(DEPS) or '.'} && mvn -B {goal}",shell=True,capture_output=True,text=True); return r.stdout
def dep(g,a,v,t,extra=''):
    return f"      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{'<type>aar</type>' if t=='aar' else ''}{extra}</dependency>\n"
for outer in range(15):
    s=open(POM).read()
    ph=entries(block(s,'PLACEHOLDERS').group(1))
    for it in range(30):
        log=mvn('org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree -Dverbose'); open('target-lock-tree.log','w').write(log)
        req={}; types={}
        if 'BUILD SUCCESS' not in log:
            m=re.search(r'Could not resolve version conflict among \[(.*?)\] -> \[Help',log)
            if not m:
                m=re.search(r'\[ERROR\].*',log); print('tree failed:',m.group(0)[:1500] if m else log[-2000:]); raise SystemExit(1)
            for ch in re.split(r', (?=[\w.\-]+:[\w.\-]+:(?:jar|aar):)',m.group(1)):
                e=re.findall(r'([\w.\-]+):([\w.\-]+):(jar|aar):(\[[^\]]*?\]|[\w.\-]+)',ch)
                g,a,t,v=e[-1]
                req.setdefault((g,a),set()).add(v.strip('[]').split(',')[0]); types.setdefault((g,a),set()).add(t)
        else:
            for l in log.splitlines():
                for m in re.finditer(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom):([\w.\-\[\],]+):(compile|runtime|test|provided|system)',l):
                    g,a,t,v,sc=m.groups()
                    if not g.startswith(GROUPS) or sc=='system': continue
                    vs={v}
                    for pat in (r'version managed from ([^;)]+)',r'omitted for conflict with ([^;)]+)'):
                        mm=re.search(pat,l)
                        if mm: vs.add(mm.group(1).strip())
                    for x in vs:
                        x=x.strip('[]').split(',')[0]
                        if re.match(r'^\d',x): req.setdefault((g,a),set()).add(x)
                    types.setdefault((g,a),set()).add(t)
        s=open(POM).read(); cur=entries(block(s,'PINS').group(1))
        changed=False
        for (g,a),vs in req.items():
            best=FIXED.get(f'{g}:{a}') or FIXED.get(f'{g}:*') or max(vs|{v for (gg,aa,tt),v in cur.items() if (gg,aa)==(g,a)},key=vk)
            for t in types[(g,a)]|{tt for (gg,aa,tt) in cur if (gg,aa)==(g,a)}:
                if t=='pom' or (g,a,t) in ph: continue
                if cur.get((g,a,t))!=best:
                    cur[(g,a,t)]=best; changed=True; print(f'pin {g}:{a}:{t} -> {best}')
        setblock(POM,'PINS',''.join(dep(g,a,v,t) for (g,a,t),v in sorted(cur.items())))
        if not changed and 'BUILD SUCCESS' in log: break
    log=mvn('org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'); open('target-lock-resolve.log','w').write(log)
    if 'BUILD SUCCESS' in log: print('RESOLVED OK'); break
    m=re.search(r'The following artifacts could not be resolved: (.*?): (?:Could not find|[\w.\-]+:[\w.\-]+:\w+:[\w.\-]+ was not found)',log) or re.search(r'Could not find artifact ([^ ]+)',log)
    if not m: print(re.search(r'\[ERROR\].*',log).group(0)[:2000]); break
    missing=[x.strip() for x in m.group(1).split(',')]
    s=open(POM).read(); cur=entries(block(s,'PINS').group(1)); ph=entries(block(s,'PLACEHOLDERS').group(1))
    ds=open(DEPS).read(); extra=entries(block(ds,'EXTRA').group(1))
    for x in missing:
        g,a,t,v=x.split(':')[:4]
        print('missing',x,'-> placeholder')
        ph[(g,a,t)]=v; cur.pop((g,a,t),None)
        other='aar' if t=='jar' else 'jar'
        extra[(g,a,other)]=cur.get((g,a,other),v)
    setblock(POM,'PINS',''.join(dep(g,a,v,t) for (g,a,t),v in sorted(cur.items())))
    setblock(POM,'PLACEHOLDERS',''.join(dep(g,a,v,t,'<scope>system</scope><systemPath>${java.home}/lib/jrt-fs.jar</systemPath>') for (g,a,t),v in sorted(ph.items())))
    setblock(DEPS,'EXTRA',''.join(dep(g,a,v,t) for (g,a,t),v in sorted(extra.items())))
