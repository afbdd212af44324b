"""Compare the generated R.java symbols with every R.<type>.<name> the sources reference."""
import os, re, sys
sys.path.insert(0, os.path.dirname(__file__))
from scan import scan

rjava = open(sys.argv[1]).read()
have = {}
for t, body in re.findall(r'public static (?:final )?class (\w+) \{(.*?)\n  \}', rjava, re.S):
    have[t] = set(re.findall(r'public static (?:final )?int(?:\[\])? (\w+)\s*=', body))
own, _ = scan('app/src/main/java')
gap = 0
for t in sorted(own):
    miss = sorted(set(own[t]) - have.get(t, set()))
    print(f'{t}: referenced {len(own[t])}, in R {len(have.get(t, ()))}, missing {len(miss)}', miss[:20])
    gap += len(miss)
sys.exit(1 if gap else 0)
