# One ranking row (110 dip): the rank picture, member, and the counts.
ranklogo|ImageView||5|15|80|80
membercode|Label||95|5|220|24
membername|Label||95|29|220|24
ncspcount|Label||95|53|110|24
lypcount|Label||205|53|110|24
totalunitcount|Label||95|77|220|24
