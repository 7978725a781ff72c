# A confirmation dialog's body: one scroll view whose panel the caller fills.
svshare|ScrollView||0|0|-1|-1
