(: The part classes of the events of the condition given as context. :)
distinct-values(.//*:event/@part-class[. != ''])
