# Run with Jython, this library on the class path: see README.md.
from alvolio.ia.numeric import Double1dData, Int1dData, Int2dData

a = Int1dData([1, 2, 3])
b = Double1dData([0.5, 1.5, 2.5])
m = Int2dData([[1, 2], [3, 4]])

print 'a + b         =', type(a + b).__name__, list((a + b).data())
print 'a + [1, 1, 1] =', list((a + [1, 1, 1]).data())
print '10 - a        =', list((10 - a).data())
print 'a == 2        =', list((a == 2).data())
print '2 ** m        =', [list(r) for r in (2 ** m).data()]
print 'm * 0.5       =', type(m * 0.5).__name__, [list(r) for r in (m * 0.5).data()]
a += b
print 'a += b        =', type(a).__name__, list(a.data())
